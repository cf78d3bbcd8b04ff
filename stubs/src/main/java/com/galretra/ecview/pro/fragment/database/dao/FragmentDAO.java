// Stand-in for the maker's fragment DAO (com.galretra.ecview.pro.fragment.database.dao.FragmentDAO):
// reads the fragments kept in the configuration-manager store (ec_store_object, class "Fragment",
// each a serialised Fragment in Base64).
package com.galretra.ecview.pro.fragment.database.dao;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;

import com.galretra.ecview.pro.fragment.Fragment;
import com.galretra.ecview.pro.model.database.dao.RootDAO;

public class FragmentDAO extends RootDAO {

	private static final FragmentDAO instance = new FragmentDAO();

	private FragmentDAO() {
		super("ACCTON_CM_DB");
	}

	public static FragmentDAO getInstance() {
		return instance;
	}

	/** Every stored fragment, by id. */
	public List<Fragment> getAllFragments() throws UnavailableDataException {
		List<Fragment> all = new ArrayList<Fragment>();
		try {
			Connection c = getConnection();
			try {
				PreparedStatement ps = c.prepareStatement(
						"select content from ec_store_object where store = ? and class_name = ? order by id");
				ps.setString(1, getStoreName());
				ps.setString(2, "Fragment");
				ResultSet rs = ps.executeQuery();
				while (rs.next()) {
					ObjectInputStream in = new ObjectInputStream(
							new ByteArrayInputStream(Base64.getDecoder().decode(rs.getString(1))));
					all.add((Fragment) in.readObject());
				}
			} finally {
				c.close();
			}
		} catch (Exception e) {
			throw new UnavailableDataException("cannot read the fragments", e);
		}
		return all;
	}
}
