package com.tortemex.news2.bean;

import java.util.ArrayList;

/**
 * The short user infos (guid, level, title...) that the server returns as one JSON array.
 */
public class UserInfoMsgs extends ArrayList<UserInfoMSG> {

	private static final long serialVersionUID = 7126455702301684187L;
}
