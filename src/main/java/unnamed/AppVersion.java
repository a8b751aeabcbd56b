/*
 * Parses a dotted version string into three non-negative integers and compares versions field by
 * field. The constructor fills the fields, compareVersion gives the ordering that compareTo and
 * equals use, and toString prints all three parts.
 */
package unnamed;

/**
 * 应用程序版本
 */
public final class AppVersion implements Comparable {
	public int major, minor, patch;

	/**
	 * Parts after the third are ignored and missing parts stay 0, so "3" becomes 3.0.0. A
	 * non-numeric part throws, but the finally block still clamps negatives first, so "2.-1.5"
	 * gives 2.0.5.
	 */
	public AppVersion(final String version) {
		final String[] versions = version.split("\\.");
		try {
			if (versions.length > 0) {
				major = Integer.parseInt(versions[0]);
			}
			if (versions.length > 1) {
				minor = Integer.parseInt(versions[1]);
			}
			if (versions.length > 2) {
				patch = Integer.parseInt(versions[2]);
			}
		} finally {
			if (major < 0) {
				major = 0;
			}
			if (minor < 0) {
				minor = 0;
			}
			if (patch < 0) {
				patch = 0;
			}
		}
	}

	/**
	 * Returns the first non-zero difference of major, minor, then patch, so 1.10.0 against 1.9.3
	 * gives 1. Only the sign matters.
	 */
	public final int compareVersion(final AppVersion av) {
		int x;
		if ((x = major - av.major) == 0) {
			if ((x = minor - av.minor) == 0) {
				x = patch - av.patch;
			}
		}
		return x;
	}

	@Override
	public final int compareTo(final Object o) {
		return compareVersion((AppVersion) o);
	}

	@Override
	public final boolean equals(final Object o) {
		return o != null && o instanceof AppVersion && ((AppVersion) o).compareVersion(this) == 0;
	}

	@Override
	public final int hashCode() {
		return major << minor + 3 << patch + 2 << 1;
	}

	@Override
	public final String toString() {
		return major + "." + minor + "." + patch;
	}
}
