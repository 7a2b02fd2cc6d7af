/*
 * Holds a single DataBean object, not a list, with the access token, the auth token and the user
 * id as plain strings.
 */
package com.ixlevan.utils.library.bean;

public class Login extends BaseBean {

    /**
     * data : {"access_token":"","auth_token":"","user_id":""}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private String auth_token;
        private String user_id;

        public String getAccess_token() {
            return access_token;
        }

        public String getAuth_token() {
            return auth_token;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
