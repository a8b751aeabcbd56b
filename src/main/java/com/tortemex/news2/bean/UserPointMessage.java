/*
 * Models a point response as a result code, an error string and a nested data object carrying the
 * point value, an operation code and a UserPointInfo.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * 金币相关
 * 
 */
public class UserPointMessage implements Serializable {

	private static final long serialVersionUID = -5447633581933411092L;
	private int code;
	private UserPointData data;
	private String err;

	public int getCode() {
		return this.code;
	}

	public UserPointData getData() {
		return this.data;
	}

	public String getErr() {
		return err;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(UserPointData data) {
		this.data = data;
	}

	public void setErr(String err) {
		this.err = err;
	}

	/**
	 * Declared as a non-static inner class, so each instance keeps a reference to an enclosing
	 * UserPointMessage and must be created through one; serializing it also writes that enclosing
	 * object.
	 */
	public class UserPointData implements Serializable {

		private static final long serialVersionUID = 8032428869221443065L;
		private UserPointInfo info;
		private int op_code;
		private int point;

		public UserPointInfo getInfo() {
			return info;
		}

		public int getOp_code() {
			return this.op_code;
		}

		public int getPoint() {
			return this.point;
		}

		public void setInfo(UserPointInfo info) {
			this.info = info;
		}

		public void setOp_code(int op_code) {
			this.op_code = op_code;
		}

		public void setPoint(int point) {
			this.point = point;
		}

	}

}
