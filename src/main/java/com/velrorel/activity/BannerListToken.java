/*
 * Gson type token that carries the generic type List<LaunchAdUrl>, which LaunchActivity needs to
 * parse the banner list.
 */
package com.velrorel.activity;

import com.google.gson.reflect.TypeToken;
import com.velrorel.bean.LaunchAdUrl;

import java.util.List;

class BannerListToken extends TypeToken<List<LaunchAdUrl>> {
    final LaunchActivity outer;

    BannerListToken(LaunchActivity activity) {
        outer = activity;
    }
}
