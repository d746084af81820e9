/*
 * Same shape as the goods-details parameters: the inherited action plus a nested holder whose
 * Integer id is null, not 0, when unset.
 */
package com.dravozo.ygapp.api.responseVo.message;

public class OrderDetailsParams extends UrlParams{
    IDParams params;

    public IDParams getParams() {
        return params;
    }

    public void setParams(IDParams params) {
        this.params = params;
    }

    public static class IDParams {

        Integer id;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
