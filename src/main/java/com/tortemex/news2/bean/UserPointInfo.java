package com.tortemex.news2.bean;

import java.io.Serializable;

/**
 * The account details that come with a credit answer; nothing reads them.
 */
public class UserPointInfo implements Serializable {

	private static final long serialVersionUID = 1760484170250983214L;
}
