/*
 * Callback base class with empty login and logout hooks; subclasses override the ones they need.
 */
package unnamed;

/**
 * @title 登陆过程的回调
 */
public class LoginListener
{
    public void onLogin()
    {

    }

    public void onLogout()
    {

    }
}
