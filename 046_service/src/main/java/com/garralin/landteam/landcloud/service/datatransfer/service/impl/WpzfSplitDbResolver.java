/*
 * Reads split records from a SQLite package, groups them by jcbh, and copies the matching
 * main-table row into the child table once for each split piece that has a usable shape. Each copy
 * gets a fresh UUID as f_id and keeps the source f_id in f_splitedid. It then receives the piece's
 * tbbh, geometry and tbbsm. After a group's pieces are written, the main row is flagged
 * f_issplitted = 1, and the new ids go through a Stepper in batches to capture, which starts image
 * capture and marks their sync status. Table names and the key column come from the "ba002.dkinfo"
 * exchange config.
 */
package com.garralin.landteam.landcloud.service.datatransfer.service.impl;

import com.garralin.landteam.customtask.pub.enm.ByteOperator;
import com.garralin.landteam.customtask.pub.entity.ImageCaptureDef;
import com.garralin.landteam.customtask.pub.entity.TbExchangeFieldRel;
import com.garralin.landteam.customtask.repository.pub.ImageCaptureDefRepository;
import com.garralin.landteam.customtask.repository.task.TbtskFieldsRepository;
import com.garralin.landteam.customtask.service.util.stepper.IStepParam;
import com.garralin.landteam.customtask.service.util.stepper.Stepper;
import com.garralin.landteam.customtask.service.util.stepper.StepperBuilder;
import com.garralin.landteam.customtask.task.entity.TbtskFields;
import com.garralin.landteam.landcloud.common.util.ResultSetInfo;
import com.garralin.landteam.landcloud.common.util.orm.SqlliteConnTool;
import com.garralin.landteam.landcloud.servface.customtask.task.MTaskImageCaptureService;
import com.garralin.landteam.landcloud.servface.customtask.task.MTbSyncStatusService;
import com.garralin.landteam.landcloud.service.thirddata.utils.JinAoGeoJsonUtil;
import com.gw.base.log.GiLoger;
import com.gw.base.log.GwLoger;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.locationtech.jts.geom.Geometry;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("dbresolver_ba002")
public class WpzfSplitDbResolver extends AbstractWpzfDbResolver{

    GiLoger logger = GwLoger.getLoger(WpzfSplitDbResolver.class);

    protected TbtskFieldsRepository fieldsDao;

    protected MTbSyncStatusService mTbSyncStatusService;

    protected MTaskImageCaptureService mTaskImageCaptureService;

    protected ImageCaptureDefRepository imageCaptureDefRepository;

    /**
     * These columns are left out of the copied list because the insert sets f_id and f_splitedid
     * itself and the follow-up update sets f_shape; the rest named here are not taken from the
     * main row at all.
     */
    private Set<String> customedFields = new HashSet<String>(){{
        add("f_id");
        add("f_shape");
        add("f_splitedid");
        add("f_issplitted");
        add("f_mergeid");
        add("f_ismultipart");
        add("f_pid");
    }};

    @Autowired
    public void setFieldsDao(TbtskFieldsRepository fieldsDao) {
        this.fieldsDao = fieldsDao;
    }

    @Autowired
    public void setmTbSyncStatusService(MTbSyncStatusService mTbSyncStatusService) {
        this.mTbSyncStatusService = mTbSyncStatusService;
    }

    @Autowired
    public void setmTaskImageCaptureService(MTaskImageCaptureService mTaskImageCaptureService) {
        this.mTaskImageCaptureService = mTaskImageCaptureService;
    }

    @Autowired
    public void setImageCaptureDefRepository(ImageCaptureDefRepository imageCaptureDefRepository) {
        this.imageCaptureDefRepository = imageCaptureDefRepository;
    }

    @Override
    public void resolve(SqlliteConnTool connTool) throws Exception {
        List<SplitParam> params = SplitParam.create(connTool);
        //根据目标调查编号进行分组
        Map<String, List<SplitParam>> data = params.stream().collect(Collectors.groupingBy(SplitParam::getJcbh));

        // Nothing is caught here, so a failure in one group ends resolve, leaving earlier groups
        // written and later ones untouched.
        for (Map.Entry<String, List<SplitParam>> entry : data.entrySet()) {
            String jctbbh = entry.getKey();
            List<SplitParam> splitData = entry.getValue();
            insertSplitedSpotToChild(splitData,jctbbh);
        }
    }

    /**
     * 将目标表中的数据分割为多个图斑，存储到子表中，并标记原图斑已分割，随后启动截图。
     */
    protected void insertSplitedSpotToChild(List<SplitParam> dataList, String jctbbh) throws Exception{
        // This is read again for every group. objectid drives both table-name lookups and is later
        // the capture task id, and primary is the main-table column matched against jctbbh.
        TbExchangeFieldRel rel = tbExchangeFieldRelDao.getConfig("ba002.dkinfo");
        String objectid = rel.getObjectid();
        String primary = rel.getInFieldName();//目标表的调查编号字段，非固定字段
        String oriTable = objectTableNameService.getTablename(objectid, 2);
        String childTable = objectTableNameService.getChildTablename(objectid, 2);

        List<TbtskFields> fields = fieldsDao.getTbtskFieldsByTableName(oriTable);
        // The joined string serves as both the insert column list and the select list, so each
        // column copies into itself; sorting by fId only fixes a stable order. Example: fields b
        // (fId 2), a (fId 1) and f_shape give "a,b".
        List<String> fieldList = fields.stream()
                .sorted(Comparator.comparing(TbtskFields::getfId))
                .filter(e->!customedFields.contains(e.getfFieldname()))
                .map(TbtskFields::getfFieldname)
                .collect(Collectors.toList());
        String fieldtable = String.join(",",fieldList);
        List<String> idList = new ArrayList<>();

        String tbbsm = "";
        boolean sfcf = false;
        // Only rows whose sfcf was exactly "Y" produce pieces. A group with none inserts nothing
        // and leaves the main row unflagged, though the capture setup below still runs.
        for (SplitParam data : dataList) {
            if(sfcf = data.isSfcf()){
                //生成shape
                Geometry shape = null;
                // A shape that fails to parse is logged and treated like a null result, so only
                // that piece is skipped and the rest of the group goes on.
                try {
                    shape = JinAoGeoJsonUtil.rings2Geometry(data.getShape());
                } catch (Exception e) {
                    logger.error("无效的分割图形", e);
                }
                if(shape ==null){continue;}
                //标识码以“-数字”结尾时为子表中的图斑
                tbbsm = data.getTbbsm(); // CJZB0000000001-1
                String regx = "-\\d+$";
                // find() looks for a hyphen followed by digits at the very end: "CJZB0000000001-1"
                // matches, while "CJZB0000000001" and "CJZB-1A" do not.
                boolean isChild = Pattern.compile(regx).matcher(tbbsm).find();
                String sourceTable = isChild ? childTable : oriTable;

                String uuid = UUID.randomUUID().toString();
                // The copy takes the main row matched by jctbbh, with the new uuid as f_id and
                // that row's f_id as f_splitedid. Table and column names are formatted into the
                // SQL, and only uuid and jctbbh are bound.
                String sql = String.format("insert into %s( %s ,f_id,f_splitedid) " +
                        "select %s,?,f_id from %s where %s = ?;",childTable,fieldtable,fieldtable,oriTable,primary);
                jdbcTemplate.update(sql, uuid, jctbbh);
                idList.add(uuid);

                String tbbh = data.getTbbh();
                // This must run after the insert because it finds the new row by uuid.
                // String.valueOf on a JTS Geometry yields WKT, which st_geomfromtext parses back,
                // and f_dkbsm takes this piece's own tbbsm.
                String updateSql = String.format("update %s set f_tbbh = ? ,f_shape = st_geomfromtext(?),f_dkbsm = ? where f_id = ?;", childTable);
                jdbcTemplate.update(updateSql, tbbh, String.valueOf(shape), tbbsm, uuid);
            }
        }
        // Runs once per group, only when at least one piece was inserted. f_dkbsm gets the tbbsm of
        // the last piece with a valid shape.
        String updateMainTable = String.format("update %s set f_issplitted = 1,f_dkbsm = ? where %s = ?",oriTable,primary);
        if(!idList.isEmpty()){
            jdbcTemplate.update(updateMainTable, tbbsm, jctbbh);
        }

        //启动截图
        ImageCaptureDef captureDef = imageCaptureDefRepository.findById("3").orElseThrow(() -> new RuntimeException("无效的截图任务类型"));
        CaptureParam param = new CaptureParam();
        param.setCaptureDef(captureDef);
        param.setTableName(childTable);
        param.setTaskId(objectid);
        param.setMask(MTbSyncStatusService.SYNC_CAPTURE_JA);
        // Stepper hands slices of idList to the lambda, which passes each slice with the shared
        // CaptureParam to capture; the step size comes from the definition's packgeSize.
        StepperBuilder<String, CaptureParam> builder = StepperBuilder
                .<String, CaptureParam>create((ids,captureParam)-> capture(ids,captureParam))
                .step(Integer.valueOf(captureDef.getPackgeSize()))
                .param(param)
                .continueWhenException(true);
        Stepper.run(idList,builder);
    }

    private void startAtlasComputing(List<String> batchList, IStepParam param){

    }

    /**
     * Starts capture on one batch with ids joined by commas (["a","b"] becomes "a,b"), then adds
     * the mask to those ids' sync status. If startImageCapture throws, the status is left
     * unchanged.
     */
    private void capture(List<String> batchList, CaptureParam param) {
        String taskId = param.getTaskId();
        String tableName = param.getTableName();
        ImageCaptureDef captureDef = param.getCaptureDef();
        Integer mask = param.getMask();
        mTaskImageCaptureService.startImageCapture(tableName, String.join(",", batchList), captureDef);
        //更新截图状态
        mTbSyncStatusService.changeStatus(
                2, taskId, batchList, mask, ByteOperator.ADD);
    }

    private static class SplitParam{
        private String xzqdm;
        private String jcbh;
        private String tbbsm;
        private boolean sfcf;
        private String shape;
        private String tbbh;
        private double lat;
        private double lon;

        public static List<SplitParam> create(SqlliteConnTool connTool) throws Exception {
            List<SplitParam> paramList = new ArrayList<>();
            // LEFT JOIN keeps every paraminfo row, so one with no matching dkinfo row still comes
            // back, with the dkinfo columns null.
            String sql = "SELECT a.tbbsm,xzqdm,sfcf,jcbh,tbbh,shape,longitude,latitude FROM paraminfo a LEFT JOIN dkinfo b on a.tbbsm = b.tbbsm;";
            ResultSetInfo result = connTool.doQuery(sql);
            ResultSet rs = result.getResultSet();
            while(rs.next()){
                SplitParam param = new SplitParam();
                param.tbbsm = rs.getString("tbbsm");
                // Only the exact string "Y" counts; "y", "N" and null all give false.
                param.sfcf = "Y".equals(rs.getString("sfcf"));
                param.xzqdm = rs.getString("xzqdm");
                param.jcbh = rs.getString("jcbh");
                param.tbbh = rs.getString("tbbh");
                param.shape = rs.getString("shape");
                // getDouble returns 0 for SQL NULL, so a missing coordinate reads as 0.0.
                param.lon = rs.getDouble("longitude");
                param.lat = rs.getDouble("latitude");
                paramList.add(param);
            }
            return paramList;
        }

        public String getXzqdm() {
            return xzqdm;
        }

        public String getJcbh() {
            return jcbh;
        }

        public String getTbbsm() {
            return tbbsm;
        }

        public boolean isSfcf() {
            return sfcf;
        }

        public String getShape() {
            return shape;
        }

        public String getTbbh() {
            return tbbh;
        }

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }

    /**
     * Carries the values fixed for a group (task id, child table, capture definition and status
     * mask) into every batch call of capture.
     */
    private static class CaptureParam implements IStepParam {
        String taskId;
        String tableName;
        ImageCaptureDef captureDef;
        Integer mask;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public ImageCaptureDef getCaptureDef() {
            return captureDef;
        }

        public void setCaptureDef(ImageCaptureDef captureDef) {
            this.captureDef = captureDef;
        }

        public Integer getMask() {
            return mask;
        }

        public void setMask(Integer mask) {
            this.mask = mask;
        }
    }

    private static class ComputingParam implements IStepParam {

    }
}
