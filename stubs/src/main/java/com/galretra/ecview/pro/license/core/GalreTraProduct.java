package com.galretra.ecview.pro.license.core;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/*
 * Stand-in for the maker's licence core (com.galretra...license.core, not served): the licensed
 * products, by the names their licence files carry, and the licence properties each one reads.
 */
public class GalreTraProduct {

	public enum GalreTraProductX {
		/** The network manager; its first property is the number of nodes it may manage. */
		ECViewPro("ECViewPro", "Nodes");

		public final String productName;
		public final List<Object> properties;

		private GalreTraProductX(String productName, Object... properties) {
			this.productName = productName;
			this.properties = Collections.unmodifiableList(Arrays.asList(properties));
		}

		/** The product with this name, or null. */
		public static GalreTraProductX getProductByName(String name) {
			for (GalreTraProductX product : values()) {
				if (product.productName.equals(name)) {
					return product;
				}
			}
			return null;
		}
	}
}
