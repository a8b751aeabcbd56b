package com.jaltavia.form;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list as the server sends it: its items and the number of pages there are.
 */
public interface PageEntity extends Serializable {

    List<?> getData();

    int getPageSum();
}
