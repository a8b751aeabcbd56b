/*
 * Holds a credit reply: a code, err and info text at the top, and a Data object below that points
 * on to an Extra and a Data.Info. Data, Extra and Info are inner rather than static classes, so
 * each instance is tied to an outer object: a Data or an Extra to a UserCreditMessage, and an Info
 * to a Data.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserCreditMessage implements Serializable {
	private static final long serialVersionUID = -5447633581933411092L;
	private int code;
	private Data data;
	private String err;
	/**
	 * This info is a String, while getData().getInfo() returns a Data.Info object; the two share a
	 * name but not a type.
	 */
	private String info;

	public int getCode() {
		return code;
	}

	public Data getData() {
		return data;
	}

	public String getErr() {
		return err;
	}

	public String getInfo() {
		return info;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setErr(String err) {
		this.err = err;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * Data is a non-static inner class that implements Serializable. Each instance needs
	 * an enclosing message, which is serialized along with it.
	 */
	public class Data implements Serializable {
		private Extra extra;
		private Info info;
		private String op_code;
		private int point;
		public Extra getExtra() {
			return extra;
		}
		public Info getInfo() {
			return info;
		}
		public String getOp_code() {
			return op_code;
		}
		public int getPoint() {
			return point;
		}
		public void setExtra(Extra extra) {
			this.extra = extra;
		}
		public void setInfo(Info info) {
			this.info = info;
		}
		public void setOp_code(String op_code) {
			this.op_code = op_code;
		}
		public void setPoint(int point) {
			this.point = point;
		}

		/**
		 * Being inner to Data, an Info is created as data.new Info(), and serializing it also
		 * writes that Data and its message.
		 */
		public class Info implements Serializable {
			private String msg;
			public String getMsg() {
				return msg;
			}
			public void setMsg(String msg) {
				this.msg = msg;
			}
		}
	}

	/**
	 * Extra is inner to the message rather than to Data, so it is built as message.new Extra()
	 * even though only Data holds a reference to it.
	 */
	public class Extra implements Serializable {
		private ArrayList<String> awards;
		private int lev;
		private ArrayList<String> title;

		public ArrayList<String> getAwards() {
			return awards;
		}

		public int getLev() {
			return lev;
		}

		public ArrayList<String> getTitle() {
			return title;
		}

		public void setAwards(ArrayList<String> awards) {
			this.awards = awards;
		}

		public void setLev(int lev) {
			this.lev = lev;
		}

		public void setTitle(ArrayList<String> title) {
			this.title = title;
		}
	}

}
