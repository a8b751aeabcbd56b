/*
 * Holds an image callback's fields through pass-through getters and setters, mixing int, double,
 * boolean and String types.
 */
package com.tortemex.news2.bean;

/**
 * Unlike its neighbours here, it does not implement Serializable, so Java serialization of an
 * instance throws NotSerializableException.
 */
public class UserAccountImageCallback {
	/**
	 * code and time default to 0, imgHeight and imgWidth to 0.0 and static_state to false, so an
	 * unset field cannot be told apart from a real zero or false.
	 */
	private int code;
	private String data;
	private String imgDir;
	private double imgHeight;
	private String imgName;
	private String imgOrigurl;
	private double imgWidth;
	private String imgtype;
	private boolean static_state;
	private int time;

	public int getCode() {
		return code;
	}

	public String getData() {
		return data;
	}

	public String getImgDir() {
		return imgDir;
	}

	public double getImgHeight() {
		return imgHeight;
	}

	public String getImgName() {
		return imgName;
	}

	public String getImgOrigurl() {
		return imgOrigurl;
	}

	public double getImgWidth() {
		return imgWidth;
	}

	public String getImgtype() {
		return imgtype;
	}

	public int getTime() {
		return time;
	}

	/**
	 * The boolean getter uses the is prefix, so bean introspection reports the property as
	 * static_state.
	 */
	public boolean isStatic_state() {
		return static_state;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setImgDir(String imgDir) {
		this.imgDir = imgDir;
	}

	public void setImgHeight(double imgHeight) {
		this.imgHeight = imgHeight;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public void setImgOrigurl(String imgOrigurl) {
		this.imgOrigurl = imgOrigurl;
	}

	public void setImgWidth(double imgWidth) {
		this.imgWidth = imgWidth;
	}

	public void setImgtype(String imgtype) {
		this.imgtype = imgtype;
	}

	public void setStatic_state(boolean static_state) {
		this.static_state = static_state;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
