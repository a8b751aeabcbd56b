/*
 * Request priority levels, ordered from lowest to highest by ordinal.
 */
package com.jaltavia.loader;

public enum Priority {

	LOW, NORMAL, HIGH, IMMEDIATE
}
