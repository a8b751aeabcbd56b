// Stand-in for the Tencent (QQ) SDK's IUiListener: how a QQ or Qzone share reports back.
package unnamed;

public interface IUiListener {
    void onComplete(Object response);

    void onCancel();
}
