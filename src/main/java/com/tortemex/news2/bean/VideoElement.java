/*
 * Groups the two sources of one video, an HD and a Normal VideoSrcElement, either of which stays
 * null until its setter is called.
 */
package com.tortemex.news2.bean;

import java.io.Serializable;

public class VideoElement implements Serializable {
	private static final long serialVersionUID = -5934778770190731734L;
	private VideoSrcElement HD;
	private VideoSrcElement Normal;

	public VideoSrcElement getHD() {
		return HD;
	}

	public VideoSrcElement getNormal() {
		return Normal;
	}

	public void setHD(VideoSrcElement hD) {
		HD = hD;
	}

	public void setNormal(VideoSrcElement normal) {
		Normal = normal;
	}

}
