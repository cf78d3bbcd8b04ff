// Stand-in for the maker's EMF object DAO (com.galretra.ecview.pro.model.database.dao.MainDao):
// stores each object (an ECObject with its contained children) as XMI text in ec_store_object,
// keyed by store, EClass name and id; ids come from ec_store_seq.
package com.galretra.ecview.pro.model.database.dao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

import com.galretra.ecview.pro.model.core.ECObject;

public class MainDao extends RootDAO {

	public MainDao(String storeName, boolean init) {
		super(storeName);
	}

	public List<EObject> getAll(String className) {
		List<EObject> all = new ArrayList<EObject>();
		try {
			Connection c = getConnection();
			try {
				PreparedStatement ps = c.prepareStatement(
						"select content from ec_store_object where store = ? and class_name = ? order by id");
				ps.setString(1, getStoreName());
				ps.setString(2, className);
				ResultSet rs = ps.executeQuery();
				while (rs.next())
					all.add(read(rs.getString(1)));
			} finally {
				c.close();
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return all;
	}

	public EObject getSavedObject(String className, Long id) {
		try {
			Connection c = getConnection();
			try {
				PreparedStatement ps = c.prepareStatement(
						"select content from ec_store_object where store = ? and class_name = ? and id = ?");
				ps.setString(1, getStoreName());
				ps.setString(2, className);
				ps.setLong(3, id);
				ResultSet rs = ps.executeQuery();
				return rs.next() ? read(rs.getString(1)) : null;
			} finally {
				c.close();
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	public void save(EObject object) {
		saveAndReturn(object);
	}

	/** Gives the object a new id and stores it; the stored copy is returned. */
	public EObject saveAndReturn(EObject object) {
		try {
			Connection c = getConnection();
			try {
				ResultSet rs = c.createStatement().executeQuery("select nextval('ec_store_seq')");
				rs.next();
				((ECObject) object).setId(rs.getLong(1));
				PreparedStatement ps = c.prepareStatement(
						"insert into ec_store_object (store, class_name, id, content) values (?, ?, ?, ?)");
				ps.setString(1, getStoreName());
				ps.setString(2, object.eClass().getName());
				ps.setLong(3, ((ECObject) object).getId());
				ps.setString(4, write(object));
				ps.executeUpdate();
			} finally {
				c.close();
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return read(write(object));
	}

	public void update(EObject object) {
		updateAndReturn(object);
	}

	/** Replaces the stored copy of the object (by class and id); the stored copy is returned. */
	public EObject updateAndReturn(EObject object) {
		try {
			Connection c = getConnection();
			try {
				PreparedStatement ps = c.prepareStatement(
						"update ec_store_object set content = ? where store = ? and class_name = ? and id = ?");
				ps.setString(1, write(object));
				ps.setString(2, getStoreName());
				ps.setString(3, object.eClass().getName());
				ps.setLong(4, ((ECObject) object).getId());
				if (ps.executeUpdate() == 0)
					throw new IllegalStateException(object.eClass().getName() + " " + ((ECObject) object).getId() + " is not stored");
			} finally {
				c.close();
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return read(write(object));
	}

	public boolean delete(EObject object) {
		try {
			Connection c = getConnection();
			try {
				PreparedStatement ps = c.prepareStatement(
						"delete from ec_store_object where store = ? and class_name = ? and id = ?");
				ps.setString(1, getStoreName());
				ps.setString(2, object.eClass().getName());
				ps.setLong(3, ((ECObject) object).getId());
				return ps.executeUpdate() > 0;
			} finally {
				c.close();
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String write(EObject object) {
		Resource r = new XMIResourceImpl(URI.createURI("store.xmi"));
		r.getContents().add(EcoreUtil.copy(object));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			r.save(out, null);
			return out.toString("UTF-8");
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private static EObject read(String xmi) {
		Resource r = new XMIResourceImpl(URI.createURI("store.xmi"));
		try {
			r.load(new ByteArrayInputStream(xmi.getBytes("UTF-8")), null);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		return r.getContents().get(0);
	}
}
