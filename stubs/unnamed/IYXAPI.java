// Stand-in for the Yixin SDK's IYXAPI: the share code only holds one, it calls nothing on it.
package unnamed;

public interface IYXAPI {
}
