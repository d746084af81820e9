/*
 * Adds to the inherited action a nested holder whose id is a String, where the other parameter
 * classes here use an Integer id.
 */
package com.dravozo.ygapp.api.responseVo.message;

public class FangParams extends UrlParams {
    IDParams params;

    public IDParams getParams() {
        return params;
    }

    public void setParams(IDParams params) {
        this.params = params;
    }

    public static class IDParams {
        String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
