/*
 * Pulls text data for one xzqdm from a source described by a TbtskApplicationApi config, with
 * separate authorize and format steps.
 */
package com.garralin.landteam.landcloud.servface.thirddata;

import com.garralin.landteam.landcloud.model.pub.entity.TbtskApplicationApi;

public interface Processable {

    void authorize() throws Exception;

    String getData(String xzqdm);

    TbtskApplicationApi getConfig() throws Exception;

    String formatData(String srcData);
}
