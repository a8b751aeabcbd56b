/*
 * Holds a response envelope with an int code, a message and a data list. The data list carries a
 * version and column entries, each with cid, name, online and ps flags. The nested classes are
 * inner, not static: each SubQueryList belongs to a SubQueryUnit and each SubQueryBean to a
 * SubQueryList, and serializing an inner object also serializes its outer one.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SubQueryUnit implements Serializable {

	private static final long serialVersionUID = -164267731579350563L;

	private int code;

	private SubQueryList data;

	private String message;

	public int getCode() {
		return code;
	}

	public SubQueryList getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(SubQueryList data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * An inner class keeps an implicit reference to its SubQueryUnit, so direct construction needs
	 * an outer instance, as in unit.new SubQueryList().
	 */
	public class SubQueryList implements Serializable {

		private static final long serialVersionUID = 1096604112627860091L;

		private ArrayList<SubQueryBean> columns;

		private int version;

		public ArrayList<SubQueryBean> getColumns() {
			return columns;
		}

		public int getVersion() {
			return version;
		}

		public void setColumns(ArrayList<SubQueryBean> columns) {
			this.columns = columns;
		}

		public void setVersion(int version) {
			this.version = version;
		}

		/**
		 * Likewise tied to an enclosing SubQueryList instance, which is itself tied to a
		 * SubQueryUnit.
		 */
		public class SubQueryBean implements Serializable {

			private static final long serialVersionUID = 8208187007520093292L;

			private String cid;

			private String name;

			private boolean online;

			private boolean ps;

			public String getCid() {
				return cid;
			}

			public String getName() {
				return name;
			}

			public boolean isOnline() {
				return online;
			}

			public boolean isPs() {
				return ps;
			}

			public void setCid(String cid) {
				this.cid = cid;
			}

			public void setName(String name) {
				this.name = name;
			}

			public void setOnline(boolean online) {
				this.online = online;
			}

			public void setPs(boolean ps) {
				this.ps = ps;
			}

		}

	}

}
