/*
 * Serves paged list and by-id lookups of TbJqsbdjb records through TbJqsbdjbRepository. The list
 * query first fills in default paging and normalizes the region code on the caller's
 * QueryParameter, which it mutates. It then fetches one page, and separately the total match
 * count, with the same filters. Before returning, it swaps image paths in three fields of each row
 * on the page for temporary signed URLs from TemporarySignedUrlService; isImageFile decides which
 * values qualify by their extension.
 */
package com.garralin.landteam.landcloud.service.kczy;

import com.garralin.landteam.landcloud.core.service.base.TemporarySignedUrlService;
import com.garralin.landteam.landcloud.model.kczy.dto.QueryParameter;
import com.garralin.landteam.landcloud.model.kczy.entity.TbJqsbdjb;
import com.garralin.landteam.landcloud.repository.kczy.TbJqsbdjbRepository;
import com.garralin.landteam.landcloud.servface.kczy.TbJqsbdjbService;

import java.util.List;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TbJqsbdjbServiceImpl implements TbJqsbdjbService {

    @Autowired
    JdbcTemplate jdbcTemplate;

    @Autowired
    TbJqsbdjbRepository tbJqsbdjbRepository;

    @Autowired
    TemporarySignedUrlService temporarySignedUrlService;


    @Override
    public Pair<Long, List<TbJqsbdjb>> queryTbJqsbdjbForList(QueryParameter param) throws Exception {
        // A null page or rows falls back to page 1 or 20 rows; these defaults are written back
        // into param, so the caller sees them too.
        if (ObjectUtils.isEmpty(param.getPage())) {
            param.setPage(1);
        }
        if (ObjectUtils.isEmpty(param.getRows())) {
            param.setRows(20);
        }
        // A six-character code ending in 00 is cut to its first four characters, so 110100 becomes
        // 1101 before filtering, while 110101 and codes of other lengths pass unchanged.
        if (StringUtils.isNotBlank(param.getXzjCode())) {
            if (param.getXzjCode().length() == 6 && param.getXzjCode().endsWith("00")) {
                param.setXzjCode(param.getXzjCode().substring(0, 4));
            }
        }
        // Zero-based row offset: for example, page 3 with 20 rows gives (3 - 1) * 20 = 40.
        Integer offset = (param.getPage() - 1) * param.getRows();
        List<TbJqsbdjb> tbJqsbdjbList = tbJqsbdjbRepository.findByParameter(param.getSblx(), param.getCcbh(),
                param.getSbsyz(), param.getXzjCode(), param.getRows(), offset);


        // Only rows on the returned page are rewritten, in place on the entities; blank values and
        // names without an image extension keep their stored value.
        if(ObjectUtils.isNotEmpty(tbJqsbdjbList)){
            for(TbJqsbdjb tbKczyfpdjb:tbJqsbdjbList){
                if(StringUtils.isNotBlank(tbKczyfpdjb.getCcbh()) && isImageFile(tbKczyfpdjb.getCcbh())){
                    tbKczyfpdjb.setCcbh(temporarySignedUrlService.getTemporarySignedUrl("",tbKczyfpdjb.getCcbh(),null));
                }
                if(StringUtils.isNotBlank(tbKczyfpdjb.getSbzpUrl()) && isImageFile(tbKczyfpdjb.getSbzpUrl())){
                    tbKczyfpdjb.setSbzpUrl(temporarySignedUrlService.getTemporarySignedUrl("",tbKczyfpdjb.getSbzpUrl(),null));
                }
                if(StringUtils.isNotBlank(tbKczyfpdjb.getXxcjkUrl()) && isImageFile(tbKczyfpdjb.getXxcjkUrl())){
                    tbKczyfpdjb.setXxcjkUrl(temporarySignedUrlService.getTemporarySignedUrl("",tbKczyfpdjb.getXxcjkUrl(),null));
                }
            }
        }

        // Uses the same filters without paging, so the count is the total across all pages, not
        // the page size.
        Long count = tbJqsbdjbRepository.findCountByParameter(param.getSblx(), param.getCcbh(),
                param.getSbsyz(), param.getXzjCode());

        return Pair.of(count, tbJqsbdjbList);
    }

    @Override
    public TbJqsbdjb queryTbJqsbdjbById(String id) {
        TbJqsbdjb tbJqsbdjb = null;
        // A null or blank id skips the repository and returns null; otherwise the repository
        // result is returned as is.
        if (StringUtils.isNotBlank(id)) {
            tbJqsbdjb = tbJqsbdjbRepository.findTbJqsbdjbById(id);
        }
        return tbJqsbdjb;
    }

    /**
     * Case-insensitive extension test: the name is lower-cased and checked against six suffixes,
     * so photo.JPG is true, while scan.jpg.pdf and null or empty names are false.
     */
    public static boolean isImageFile(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }

        String lowerCaseFileName = fileName.toLowerCase();

        // 定义图片文件的扩展名
        String[] imageExtensions = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".tiff"};

        // 检查文件名是否以图片扩展名结尾
        for (String extension : imageExtensions) {
            if (lowerCaseFileName.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
