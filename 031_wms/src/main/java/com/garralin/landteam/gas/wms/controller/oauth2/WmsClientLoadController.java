/*
 * Moves an OAuth2 client in and out as a JSON file. Download loads the detailed DTO, after
 * confirming the id exists, and writes it as an attachment named after the client. Upload reads
 * the whole file as UTF-8 text and parses it into the same DTO type. It then passes the DTO to
 * addClient, so a downloaded file can be uploaded to create a client.
 */
package com.garralin.landteam.gas.wms.controller.oauth2;

import com.garralin.landteam.gas.dao.oauth2.Oauth2ClientDao;
import com.garralin.landteam.gas.model.oauth2.dto.Oauth2ClientJoinDto;
import com.garralin.landteam.gas.servface.oauth2.Oauth2ClientService;
import com.gw.base.Gw;
import com.gw.base.api.annotation.GaApi;
import com.gw.base.api.annotation.GaApiAction;
import com.gw.base.data.GwValidateException;
import com.gw.base.data.result.GiResult;
import com.gw.base.data.result.GwEmAlertType;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;
import com.gw.base.permission.GaPermission;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * oauth2客户端下载上传
 */

@Controller
@RequestMapping("/gac-wms/oauth2/clientload")
@GaApi(text = "客户端上传下载")
public class WmsClientLoadController {
    private final static GiLoger logger = GwLoger.getLoger(WmsClientLoadController.class);
    @Autowired
    private Oauth2ClientService oauth2ClientService;
    @Autowired
    private Oauth2ClientDao oauth2ClientDao;

    @GaApiAction(text = "下载客户端文件")
    @RequestMapping(value = "/download", method = RequestMethod.GET)
    @GaPermission
    public void downloadClient(HttpServletResponse response, String id) throws Exception {
        Oauth2ClientJoinDto oauth2ClientJoinDto = null;
        // An unknown id and a null service result both fail with "客户端不存在" before any header is
        // written.
        if (oauth2ClientDao.gwExistsWithPK(id)) {

            oauth2ClientJoinDto = oauth2ClientService.detailedOauth2Client(id);
        }
        if (oauth2ClientJoinDto == null) {
            throw new GwValidateException("客户端不存在");
        }
        // The character encoding must be set before getWriter is called, or the writer would not
        // use UTF-8 for the JSON.
        response.setCharacterEncoding("UTF-8");
        response.setContentType("application/octet-stream");
        // The file name is URL-encoded so non-ASCII names fit in the header. URLEncoder turns
        // spaces into '+', so "my client" becomes "my+client.json".
        String fileName = URLEncoder.encode(oauth2ClientJoinDto.getClientName() + ".json", "UTF-8");
        response.setHeader("Content-Disposition", "attachment;filename=" + fileName);
        String jsonStr = Gw.toJson(oauth2ClientJoinDto).toJSONString();
        response.getWriter().write(jsonStr);
        response.getWriter().flush();
    }

    @GaApiAction(text = "上传客户端文件")
    @RequestMapping(value = "/upload", method = RequestMethod.POST)
    @ResponseBody
    @GaPermission
    public GiResult<?> upload(@RequestParam(value = "file", required = true) MultipartFile file) throws Exception {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.getInputStream(), StandardCharsets.UTF_8))) {
            // All lines are joined with the platform line separator. The text is parsed as one
            // JSON document, and line breaks inside it do not affect the result.
            String jsonStr = reader.lines().collect(Collectors.joining(System.lineSeparator()));
            Oauth2ClientJoinDto dto = Gw.toJson(jsonStr).toBean(Oauth2ClientJoinDto.class);

            // The returned DTO from addClient replaces the parsed one, so the response shows what
            // the service stored.
            dto = oauth2ClientService.addClient(dto);
            return GiResult.successValue(dto).andAlertMsg("新增成功").andAlertTypeEnum(GwEmAlertType.无需关闭的提示1);
        } catch (Exception e) {
            throw new GwValidateException("发生错误", e);
        }
    }


}
