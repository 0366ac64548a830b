/*
 * Serves HTTP endpoints for an OAuth2 client's login settings, which are stored as one record per
 * application ID rather than per client ID. Saving maps the client ID to its application ID
 * through the registered-client DAO, then inserts or updates the record keyed by that ID. Deleting
 * looks the record up by client ID and removes it by that record's application ID. The two read
 * endpoints go through the login-info service instead of the DAO, and every endpoint throws
 * GwValidateException for a blank or unresolvable identifier. A separate endpoint uploads an icon
 * image to file storage and returns its URL.
 */
package com.garralin.landteam.gas.wms.controller.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientLoginInfoDao;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientLoginInfoPo;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.servface.filestore.FileStorageBucketEnum;
import com.garralin.landteam.gas.servface.filestore.FileStorageService;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientLoginInfoService;
import com.garralin.landteam.gas.wms.controller.oauth2.clientlogininfo.Oauth2ClientLoginInfoUpdateVo;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.GwValidateException;
import com.gw.base.data.result.GiResult;
import com.gw.base.data.result.GwEmAlertType;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.util.GutilStr;

import java.sql.Timestamp;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping(value = "/gac-wms/oauth2/Oauth2ClientLoginInfo")
@GaApi(text = "客户端登录信息")
public class WmsClientLoginInfoController {

	private final static GiLoger logger = GwLoger.getLoger(WmsClientLoginInfoController.class);

	@Autowired
	private Oauth2ClientLoginInfoDao oauth2ClientLoginInfoDao;

	@Autowired
	private Oauth2ClientDao oauth2ClientDao;

	@Autowired
	private Oauth2ClientLoginInfoService oauth2ClientLoginInfoService;
	
	@Resource
    FileStorageService fileStorageService;

	/**
	 * Upserts the login settings for a client: the clientId sent in the request is mapped to an
	 * application ID, and that ID, not the clientId, becomes the record's key.
	 */
	@GaApiAction(text = "保存客户端配置")
	@RequestMapping(value = "/saveOauth2ClientLoginInfo", method = RequestMethod.POST)
	@ResponseBody
	public GiResult<?> saveOauth2ClientLoginInfo(HttpServletRequest request,
			@Validated Oauth2ClientLoginInfoUpdateVo param) {
		String clientId = param.getClientId();
		if (GutilStr.isBlank(clientId)) {
			throw new GwValidateException("客户端id参数不能为null!");
		}
		Oauth2ClientLoginInfoPo record = new Oauth2ClientLoginInfoPo();
		// Copies matching properties from the request; appId and createTime are set afterwards, so
		// they replace any copied values.
		BeanUtils.copyProperties(param, record);
		Oauth2ClientPo clientPo = oauth2ClientDao.searchOauth2RegisteredClientByClientId(clientId);
		// A missing client and a client with an empty appId fail with the same message, because
		// either case leaves no key for the record.
		if (clientPo == null) {
			throw new GwValidateException("客户端无法获取应用ID!");
		}
		String appId = clientPo.getAppId();
		if (GutilStr.isEmpty(appId)) {
			throw new GwValidateException("客户端无法获取应用ID!");
		}
		record.setAppId(appId);
		// The timestamp is set on every call, so the update branch gets the current time just as
		// the insert branch does.
		record.setCreateTime(new Timestamp(System.currentTimeMillis()));
		// Checks for an existing row by appId, the primary key, to choose between updating that
		// row and inserting a new one.
		if (oauth2ClientLoginInfoDao.gwExistsWithPK(appId)) {
			oauth2ClientLoginInfoDao.gwUpdateByPKSelective(record);
		} else {
			oauth2ClientLoginInfoDao.gwAccessSelective(record);
		}
		// The returned record includes the resolved appId and the timestamp set above.
		return GiResult.successValue(record).andAlertMsg("操作成功!").andAlertTypeEnum(GwEmAlertType.无需关闭的提示1);
	}

	/**
	 * Takes a clientId but deletes by primary key, so the stored record is fetched first to learn
	 * its appId; an unknown clientId fails with an error instead of deleting nothing.
	 */
	@GaApiAction(text = "删除客户端登录设置配置")
	@RequestMapping(value = "/delAppLoginInfoByAppId", method = { RequestMethod.POST, RequestMethod.GET })
	@ResponseBody
	public GiResult<?> delAppLoginInfoByAppId(String clientId) {
		if (GutilStr.isBlank(clientId)) {
			throw new GwValidateException("clientId参数不能为null!");
		}
		Oauth2ClientLoginInfoPo po = oauth2ClientLoginInfoDao.findAppLoginInfoByClientId(clientId);
		if (po == null) {
			throw new GwValidateException("客户端配置详情不存在!");
		}
		oauth2ClientLoginInfoDao.gwDeleteByPK(po.getAppId());
		return GiResult.getResult(null).andAlertMsg("操作成功").andAlertTypeEnum(GwEmAlertType.无需关闭的提示1);
	}

	/**
	 * Reads through the service rather than the DAO, and turns a null result into a validation
	 * error, so a caller never receives an empty success.
	 */
	@GaApiAction(text = "客户端配置详情(根据appId查询)")
	@RequestMapping(value = "/findAppLoginInfoByAppId", method = { RequestMethod.POST, RequestMethod.GET })
	@ResponseBody
	public GiResult<?> findAppLoginInfoByAppId(String appId) {
		if (GutilStr.isBlank(appId)) {
			throw new GwValidateException("appId参数不能为null!");
		}
		Oauth2ClientLoginInfoPo po = oauth2ClientLoginInfoService.findAppLoginInfoByAppId(appId);
		if (po == null) {
			throw new GwValidateException("客户端配置详情不存在");
		}
		return GiResult.successValue(po);
	}

	/**
	 * Works like the appId lookup, but the record is found by clientId.
	 */
	@GaApiAction(text = "客户端配置详情(根据clientId查询)")
	@RequestMapping(value = "/findAppLoginInfoByClientId", method = { RequestMethod.POST, RequestMethod.GET })
	@ResponseBody
	public GiResult<?> findAppLoginInfoByClientId(String clientId) {
		if (GutilStr.isBlank(clientId)) {
			throw new GwValidateException("clientId参数不能为null!");
		}
		Oauth2ClientLoginInfoPo po = oauth2ClientLoginInfoService.findAppLoginInfoByClientId(clientId);
		if (po == null) {
			throw new GwValidateException("客户端配置详情不存在");
		}
		return GiResult.successValue(po);
	}
	
	/**
	 * Stores the upload under a path built from the current epoch milliseconds, so 1700000000000
	 * gives gacoauth2/1700000000000, and returns the URL the storage service reports for it.
	 */
	@GaApiAction(text = "新增图片")
	@RequestMapping(value = "/addImg", method = RequestMethod.POST)
	@ResponseBody
	public GiResult<?> addImg(@RequestParam("imgFile") MultipartFile imgFile) {
		String ossPath = "gacoauth2/" + System.currentTimeMillis();
		String url = fileStorageService.saveFile(imgFile, ossPath, FileStorageBucketEnum.认证图标);
		return GiResult.successValue(url);
	}
}
