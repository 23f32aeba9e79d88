/*
 * Holds one integer result code, with RESULT_ERROR as -101; toString prints
 * LoginResult{loginResult=<code>}.
 */
package app.login;

public class LoginResult {
    public static final int RESULT_ERROR = -101;

    public int code;

    public LoginResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "LoginResult{loginResult=" + code
                + "}";
    }

}
