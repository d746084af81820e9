/*
 * A subclass of GoodsBean that adds no members, so it has exactly the same fields, accessors and
 * parcel layout.
 */
package com.dravozo.ygapp.api.responseVo.goods;

public class GoodsLikeBean extends GoodsBean{

}
