/*
 * Declares operations that return response DTOs for cameras, encoding devices, the face library,
 * tree codes, regions, PTZ control and lookup by lon/lat, plus an import trigger and queries over
 * TbCameraInfo entities. Every method declares a checked Exception except queryTbCameraInfoById
 * and statisticsTieta, so callers must handle or rethrow it for all the others.
 */
package com.garralin.landteam.landcloud.servface.tieta;

import com.garralin.landteam.landcloud.model.tieta.dto.FaceLibResponseDTO;
import com.garralin.landteam.landcloud.model.tieta.dto.GetCamerasResponseDTO;
import com.garralin.landteam.landcloud.model.tieta.dto.LocationResponseDTO;
import com.garralin.landteam.landcloud.model.tieta.dto.PtzControlResponseDTO;
import com.garralin.landteam.landcloud.model.tieta.dto.RootRegionResponseDTO;
import com.garralin.landteam.landcloud.model.tieta.dto.TalkURLResponseDTO;
import com.garralin.landteam.landcloud.model.tieta.dto.TreeCodeResponseDTO;
import com.garralin.landteam.landcloud.model.tieta.entity.TbCameraInfo;
import com.garralin.landteam.landcloud.model.tieta.paramter.CameraParamter;
import com.garralin.landteam.landcloud.model.tieta.paramter.PtzControlParamter;
import com.garralin.landteam.landcloud.model.tieta.paramter.QueryParameter;
import com.garralin.landteam.landcloud.model.tieta.paramter.TreeCodeParamter;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public interface TietaService {
    GetCamerasResponseDTO getCamerasData(CameraParamter parameter) throws Exception;

    TalkURLResponseDTO getEncodingDevices(String cameraId) throws Exception;

    FaceLibResponseDTO getFaceDB(String cameraId) throws Exception;

    TreeCodeResponseDTO getAllTreeCode(TreeCodeParamter paramter) throws Exception;

    RootRegionResponseDTO getRootRegion(String ad) throws Exception;

    /**
     * Unlike getRootRegion, which takes only ad, this takes a parentCode as well, so results are
     * requested relative to a given code.
     */
    RootRegionResponseDTO getSubRegion(String parentCode, String ad) throws Exception;

    PtzControlResponseDTO setPtzControl(PtzControlParamter parameter) throws Exception;

    /**
     * Coordinates arrive here as Strings, whereas queryNearList takes Double lon and lat plus an
     * Integer radius.
     */
    LocationResponseDTO getrRegionByLonLat(String lon, String lat) throws Exception;

    void startCameraImport() throws Exception;

    /**
     * Both this and queryAllList return a Pair with a Long on the left and the TbCameraInfo list
     * on the right; queryAllList takes no filter parameter.
     */
    Pair<Long, List<TbCameraInfo>> queryTbCameraInfoForList(QueryParameter parameter) throws Exception;

    TbCameraInfo queryTbCameraInfoById(String id);

    /**
     * Returns two lists of String-keyed maps for one ad value, joined as the left and right of a
     * Pair, with no checked exception declared.
     */
    Pair<List<Map<String, Object>>, List<Map<String, Object>>> statisticsTieta(String ad);

    Pair<Long, List<TbCameraInfo>> queryAllList() throws Exception;

    List<TbCameraInfo> queryNearList(Double lon, Double lat, Integer radius) throws Exception;
}
