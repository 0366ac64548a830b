/*
 * Permission-checked endpoints for managing OAuth2 clients under /gac-wms/oauth2/Oauth2ClientJoin.
 * Create, edit and secret reset copy the validated request VO into a DTO and delegate to
 * Oauth2ClientService. Lookups and the status change go to Oauth2ClientDao directly. Changing
 * status takes two calls: one without confirmed returns only an alert, and a later call with
 * confirmed=true performs the write. Enabled clients cannot be deleted, and the list marks them
 * with enableDel false to match that rule.
 */
package com.garralin.landteam.gas.wms.controller.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientDto;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientJoinDto;
import com.garralin.landteam.gas.model.oauth2.entity.Oauth2ClientPo;
import com.garralin.landteam.gas.model.oauth2.seo.Oauth2ClientSeo;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientService;
import com.garralin.landteam.gas.wms.controller.oauth2.clientjoin.Oauth2ClientJoinAddVo;
import com.garralin.landteam.gas.wms.controller.oauth2.clientjoin.Oauth2ClientJoinDetailVo;
import com.garralin.landteam.gas.wms.controller.oauth2.clientjoin.Oauth2ClientJoinListVo;
import com.garralin.landteam.gas.wms.controller.oauth2.clientjoin.Oauth2ClientJoinUpdateVo;
import com.garralin.landteam.gas.wms.controller.oauth2.clientjoin.Oauth2ClientSearchVo;
import com.garralin.landteam.gas.wms.controller.oauth2.clientjoin.Oauth2ClientUpdateSecretVo;
import com.garralin.landteam.gas.wms.controller.oauth2.scope.Oauth2ScopeVo;
import com.gw.base.Gw;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.GwValidateException;
import com.gw.base.data.common.GemStatus;
import com.gw.base.data.common.GemUtil;
import com.gw.base.data.page.GiPageParam;
import com.gw.base.data.page.GiPager;
import com.gw.base.data.result.GiResult;
import com.gw.base.data.result.GwEmAlertType;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.permission.GaPermission;
import com.gw.base.util.GutilStr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * oauth2客户端管理
 */
@RestController
@RequestMapping("/gac-wms/oauth2/Oauth2ClientJoin")
@GaApi(text = "客户端")
public class WmsClientJoinController {
    private final static GiLoger logger = GwLoger.getLoger(WmsClientJoinController.class);
    @Autowired
    private Oauth2ClientService oauth2ClientService;
    @Autowired
    private Oauth2ClientDao oauth2ClientDao;




    @GaApiAction(text = "新增客户端")
    @RequestMapping(value = "/addOauth2Client", method = {RequestMethod.POST, RequestMethod.GET})
    @GaPermission
    @ResponseBody
    public GiResult<?> addOauth2Client(@Validated Oauth2ClientJoinAddVo param) {
        Oauth2ClientJoinDto oauth2ClientJoinDto = new Oauth2ClientJoinDto();
        // BeanUtils copies only properties whose names and types match. Any DTO field with no
        // counterpart in the VO keeps its default before addClient runs.
        BeanUtils.copyProperties(param, oauth2ClientJoinDto);
        oauth2ClientService.addClient(oauth2ClientJoinDto);
        return GiResult.getResult(null).andAlertMsg("操作成功").andAlertTypeEnum(GwEmAlertType.无需关闭的提示1);
    }

    @GaApiAction(text = "重置客户端密钥")
    @RequestMapping(value = "/updateSecret", method = {RequestMethod.POST, RequestMethod.GET})
    @GaPermission
    @ResponseBody
    public GiResult<?> updateSecret(@Validated Oauth2ClientUpdateSecretVo param) {
        // The id and new secret go to the service as received. Their checks come from the
        // constraints on the VO that @Validated enforces.
        oauth2ClientService.updateSecret(param.getId(), param.getClientSecret());
        return GiResult.getResult(null).andAlertMsg("操作成功").andAlertTypeEnum(GwEmAlertType.无需关闭的提示1);
    }

    @GaApiAction(text = "修改客户端")
    @RequestMapping(value = "/updateOauth2Client", method = {RequestMethod.POST, RequestMethod.GET})
    @GaPermission
    @ResponseBody
    public GiResult<?> updateOauth2Client(@Validated Oauth2ClientJoinUpdateVo param) {
        Oauth2ClientJoinDto oauth2ClientJoinDto = new Oauth2ClientJoinDto();
        // Same copy-then-delegate path as create, except the service edits an existing client.
        BeanUtils.copyProperties(param, oauth2ClientJoinDto);
        oauth2ClientService.editClient(oauth2ClientJoinDto);

        return GiResult.getResult(null).andAlertMsg("操作成功").andAlertTypeEnum(GwEmAlertType.无需关闭的提示1);
    }

    @GaApiAction(text = "客户端详情")
    @RequestMapping(value = "/loadOauth2Client", method = {RequestMethod.POST, RequestMethod.GET})
    @GaPermission
    @ResponseBody
    public GiResult<?> loadOauth2Client(String id) {
        Oauth2ClientJoinDto oauth2ClientJoinDto = null;
        // The existence check runs first. An unknown id and a null result from the service
        // therefore both end in the same "客户端不存在" validation error.
        if (oauth2ClientDao.gwExistsWithPK(id)) {

            oauth2ClientJoinDto = oauth2ClientService.detailedOauth2Client(id);
        }
        if (oauth2ClientJoinDto == null) {
            throw new GwValidateException("客户端不存在");
        }
        Oauth2ClientJoinDetailVo res = new Oauth2ClientJoinDetailVo();
        BeanUtils.copyProperties(oauth2ClientJoinDto, res);
        // 拼装scope显示名称
        Map<String, String> scopeInfos = null;
        if (scopeInfos != null && scopeInfos.size() > 0) {
            List<Oauth2ScopeVo> svos = new ArrayList<>();
            List<String> sos = new ArrayList<>();
            for (String sc : scopeInfos.keySet()) {
                Oauth2ScopeVo svo = new Oauth2ScopeVo();
                svo.setScope(sc);
                svo.setScopeName(scopeInfos.get(sc));
                svos.add(svo);
                sos.add(sc);
            }
            res.setScopeVos(svos);
            res.setScope(sos);
        }

        // The secret is cleared after copying, so the detail response never carries it.
        res.setClientSecret(null);

        return GiResult.successValue(res);
    }

    @GaApiAction(text = "删除客户端")
    @RequestMapping(value = "/delOauth2Client", method = RequestMethod.POST)
    @GaPermission
    @ResponseBody
    public GiResult<?> delOauth2Client(String id) {
        // A blank id is rejected before any database lookup.
        if (GutilStr.isBlank(id)) {
            throw new GwValidateException("id参数是必须的");
        }
        Oauth2ClientPo clientPo = oauth2ClientDao.gwSearchByPK(id);
        if (clientPo == null) {
            throw new GwValidateException("找不到id为{}的客户端", id);
        }
        // Deletion is allowed only when the stored status differs from 启用's value. A client must
        // be disabled first.
        if (GemStatus.启用.value().equals(clientPo.getClientStatic())) {
            throw new GwValidateException("启用状态的客户端不可删除");
        }
        // The service deletes by the client's clientId, not by the primary key that was passed in.
        oauth2ClientService.delClientByClientId(clientPo.getClientId());

        return GiResult.getResult(null).andAlertMsg("删除成功").andAlertTypeEnum(GwEmAlertType.无需关闭的提示1);
    }


    @GaApiAction(text = "是否禁用客户端")
    @RequestMapping(value = "/Oauth2ClientStatic", method = {RequestMethod.POST, RequestMethod.GET})
    @GaPermission
    @ResponseBody
    public GiResult<?> Oauth2ClientStatic(String id, Integer clientStatic, boolean confirmed) {
        // On confirmation, the status is written by id at once. GemUtil converts the integer to a
        // GemStatus, using null as its fallback.
        if (confirmed) {
            oauth2ClientDao.updateClientStaticById(id, GemUtil.valueOf(GemStatus.class, clientStatic, null));
            return GiResult.getResult(null).andAlertMsg("操作成功").andAlertTypeEnum(GwEmAlertType.无需关闭的提示1);
        }
        // Without confirmation, nothing is written. The stored status is compared with the
        // requested one to pick the alert to show.
        Oauth2ClientPo oauth2ClientPo = oauth2ClientDao.gwSearchByPK(id);
        if (oauth2ClientPo == null) {
            throw new GwValidateException("找不到id为{}的客户端", id);
        }
        // The status already matches the request, so a closable "already enabled/disabled, please
        // refresh" alert is returned.
        if (oauth2ClientPo.getClientStatic() == clientStatic) {
            if (clientStatic == GemStatus.启用.value()) {
                return GiResult.getResult(null).andAlertMsg("客户端已经是启用状态,请刷新界面！").andAlertTypeEnum(GwEmAlertType.需要关闭的提示2);
            } else {
                return GiResult.getResult(null).andAlertMsg("客户端已经是禁用状态,请刷新界面！").andAlertTypeEnum(GwEmAlertType.需要关闭的提示2);
            }
        } else {
            // The status differs, so a type-5 confirmation warning is returned. For example,
            // asking to disable an enabled client returns "确定要禁用客户端吗?", and the write happens only
            // on the repeat call with confirmed=true.
            if (clientStatic == GemStatus.禁用.value()) {
                return GiResult.getResult(null).andAlertMsg("确定要禁用客户端吗?").andAlertTypeEnum(GwEmAlertType.弹出确认警告5);
            } else {
                return GiResult.getResult(null).andAlertMsg("确定要启用客户端吗?").andAlertTypeEnum(GwEmAlertType.弹出确认警告5);
            }
        }
    }

    @GaApiAction(text = "分页列出客户端")
    @RequestMapping(value = "/listOauth2ClientPage", method = {RequestMethod.POST, RequestMethod.GET})
    @GaPermission
    @ResponseBody
    public GiResult<GiPager<Oauth2ClientJoinListVo>> listOauth2ClientPage(@Validated Oauth2ClientSearchVo param) {
        Oauth2ClientSeo seo = new Oauth2ClientSeo();
        // The search VO is mapped into the query object by matching properties. Paging comes from
        // GiPageParam.of() rather than from the VO.
        Gw.beanMapper.mapping(param, seo);
        GiPager<Oauth2ClientDto> dtoGiPager = oauth2ClientDao.searchListPage(seo, GiPageParam.of());
        GiPager<Oauth2ClientJoinListVo> resPager = GiPager.ofClass(Oauth2ClientJoinListVo.class);
        // The config URL template is read once per request, with "{}" as the default. Each row's
        // client id is then formatted into it.
        String clientConfigTem = Gw.property.getProperty("configures.config-template-url", "{}");
        // Each DTO on the page is converted into a list VO carrying UI edit flags.
        dtoGiPager.convert(resPager, dto -> {
            Oauth2ClientJoinListVo vo = new Oauth2ClientJoinListVo();
            Gw.beanMapper.mapping(dto, vo);
            // Clients with an appId get status editing turned off. Every other flag is the same
            // for both kinds of client.
            if (GutilStr.hasText(dto.getAppId())) {
                //集成的客户端
                vo.setEnableEdit(true);
                vo.setEnableEditLoginInfo(true);
                vo.setEnableEditPassword(true);
                vo.setEnableEditStatus(false);
                vo.setEnableEditConfig(true);
            } else {
                vo.setEnableEdit(true);
                vo.setEnableEditLoginInfo(true);
                vo.setEnableEditPassword(true);
                vo.setEnableEditStatus(true);
                vo.setEnableEditConfig(true);
            }
            // Mirrors delOauth2Client's rule: only clients whose status is not 启用 are offered for
            // deletion.
            vo.setEnableDel(!GemStatus.启用.value().equals(dto.getClientStatic())); //启用的客户端不可删除
            vo.setClientConfigUrl(GutilStr.format(clientConfigTem, vo.getClientId()));
            return vo;
        });
        return GiResult.successValue(resPager);
    }

    /**
     * 客户端详情中需要的权限范围列表弹窗
     */
    @GaApiAction(text = "列出授权范围")
    @RequestMapping(value = "/listScopePageForClient", method = RequestMethod.GET)
    @GaPermission
    @ResponseBody
    public GiResult<GiPager<Oauth2ScopeVo>> listScopePageForClient(@RequestParam("scopeName") String scopeName) {
        GiPager<Oauth2ScopeVo> res = GiPager.ofClass(Oauth2ScopeVo.class);
        return GiResult.successValue(res);
    }



}
