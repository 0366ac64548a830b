-- customtask (011-015, 075_customtaskrepo): the tables of its entities and mappers
-- (run after schema.sql; tables another area already creates only get the columns customtask adds)

create table if not exists biz_area (
    f_id varchar not null,
    f_area varchar,
    f_bizid varchar,
    primary key (f_id)
);

create table if not exists biz_custom_config (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists biz_custom_fields (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists biz_data_count (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists bus_plantform_resource (
    f_resourceid varchar not null,
    f_classids varchar,
    f_name varchar,
    f_taskids varchar,
    f_type varchar,
    primary key (f_resourceid)
);

create table if not exists bus_plantform_resource_role (
    f_id varchar not null,
    f_resourceid varchar,
    f_role varchar,
    primary key (f_id)
);

create table if not exists complain_suggest_record (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists dkdchsxx (
    dkbsm varchar not null,
    dcry varchar,
    dcsj varchar,
    kzxx varchar,
    wyhsqk varchar,
    primary key (dkbsm)
);

create table if not exists dkfjjbxx (
    bsm varchar not null,
    dkbsm varchar,
    fj bytea,
    fjdx int4,
    fjlx varchar,
    fjmc varchar,
    md5 varchar,
    scry varchar,
    scsj varchar,
    url varchar,
    xzqdm varchar,
    primary key (bsm)
);

create table if not exists dkjbxx (
    bsm varchar not null,
    bz varchar,
    csmc varchar,
    dkbh varchar,
    dkfw varchar,
    dkmc varchar,
    dkmj float4,
    f_dkbh varchar,
    f_taskid varchar,
    f_tbid varchar,
    gdmj float8,
    hf_jtqx1 varchar,
    hf_jtqx2 varchar,
    hf_pdyjsm varchar,
    hf_sjyt varchar,
    jsydmj float8,
    kzxx varchar,
    lxpzjg varchar,
    lxpzwh varchar,
    msg varchar,
    pdlx varchar,
    pwsj varchar,
    qt_jtqx1 varchar,
    qt_jtqx2 varchar,
    qt_pdyjsm varchar,
    qtnydmj float8,
    sfbgjsyd varchar,
    sfdpf varchar,
    sfgdwf varchar,
    sflzgdjf varchar,
    sfnrhsqd varchar,
    sfwhzj varchar,
    tbbsm varchar,
    tydh varchar,
    wf_pdyjsm varchar,
    wf_sfla varchar,
    wf_sjyt varchar,
    wf_wflx1 varchar,
    wf_wflx2 varchar,
    wlydmj float8,
    xmc varchar,
    xmlx varchar,
    xmmc varchar,
    xmzt varchar,
    xxdz varchar,
    xzb float8,
    xzjd varchar,
    xzqdm varchar,
    yzb float8,
    primary key (bsm)
);

create table if not exists dkpwjbxx (
    bsm varchar not null,
    dkbsm varchar,
    fjmc varchar,
    fjslmc varchar,
    fjurl varchar,
    md5 varchar,
    pwlb varchar,
    pwly int4,
    pzgdmj float4,
    pzjg varchar,
    pzjsydmj float4,
    pzmj float4,
    pznydmj float4,
    pzsj varchar,
    pzwh varchar,
    pzwhlx varchar,
    pzwhlxtwo varchar,
    pzwlymj float4,
    pzyjjbntmj float4,
    reason varchar,
    shpurl varchar,
    xmmc varchar,
    xzqdm varchar,
    yxqz varchar,
    primary key (bsm)
);

create table if not exists fj (
    bsm varchar not null,
    dkbsm varchar,
    dklx varchar,
    fj bytea,
    fjhxz varchar,
    fjlx varchar,
    fjmc varchar,
    fjysgd int4,
    fjyskd int4,
    jdgd float4,
    jym varchar,
    latitude float8,
    longitude float8,
    psdxzxx varchar,
    psfyj int4,
    pshgj int4,
    psjd int4,
    psjj int4,
    psry varchar,
    pssj varchar,
    pstz varchar,
    spkzxx varchar,
    url varchar,
    xdgd float4,
    xzqdm varchar,
    zdkbh varchar,
    zsdm varchar,
    primary key (bsm)
);

create table if not exists image_capture_def (
    f_id varchar not null,
    f_packgesize varchar,
    primary key (f_id)
);

create table if not exists image_capture_job (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists jmxx (
    zsdm varchar not null,
    szzs varchar,
    zsbfjgdm varchar,
    zsbfjggy varchar,
    primary key (zsdm)
);

create table if not exists map_server_services (
    f_id varchar not null,
    f_applydate timestamp,
    f_applyuserid int8,
    f_auditdate timestamp,
    f_auditopinion varchar,
    f_audituserid int8,
    f_desc varchar,
    f_expiredate timestamp,
    f_name varchar,
    f_offlineurl varchar,
    f_publisher int8,
    f_publisher_orgname varchar,
    f_publisher_tel varchar,
    f_publishtime timestamp,
    f_servicename varchar,
    f_servicetype int4,
    f_srid int4,
    f_status int4,
    f_xzqdm varchar,
    f_year int4,
    primary key (f_id)
);

create table if not exists map_service_user (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists map_service_user_apply (
    f_id varchar not null,
    f_serviceid varchar,
    f_userid int8,
    primary key (f_id)
);

create table if not exists mbtiles_deploy_record (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists notice (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists notice_new (
    f_id varchar not null,
    f_senddate timestamp,
    f_senduser varchar,
    f_title varchar,
    f_topicid varchar,
    primary key (f_id)
);

create table if not exists notice_subscribe (
    f_id varchar not null,
    f_createtime timestamp,
    f_topicid varchar,
    f_userid varchar,
    primary key (f_id)
);

create table if not exists pwinfo (
    f_id varchar not null,
    f_bz varchar,
    f_dkbh varchar,
    f_dktbbsm varchar,
    f_dz varchar,
    f_md5 varchar,
    f_nz varchar,
    f_pdyjfile varchar,
    f_pdyjsm varchar,
    f_pwlb varchar,
    f_pwly varchar,
    f_pwmdbfile varchar,
    f_pwtbbsm varchar,
    f_pzgdmj varchar,
    f_pzjg varchar,
    f_pzjgjb varchar,
    f_pzjsydmj varchar,
    f_pzmj varchar,
    f_pznydmj varchar,
    f_pzsj varchar,
    f_pzwh varchar,
    f_pzwhlx varchar,
    f_pzwhlxtwo varchar,
    f_pzwlymj varchar,
    f_pzyjjbntmj varchar,
    f_reason varchar,
    f_reltbbsm varchar,
    f_sfzypzwhmj varchar,
    f_tbbsm varchar,
    f_type varchar,
    f_xmmc varchar,
    f_xz varchar,
    f_yxqz varchar,
    primary key (f_id)
);

create table if not exists result_share_task (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists result_share_task_detail (
    f_id varchar not null,
    f_analysisid varchar,
    f_status int2,
    f_msg varchar,
    f_starttime timestamp,
    f_endtime timestamp,
    primary key (f_id)
);

create table if not exists result_share_tb_id (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists result_share_tb_share (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists result_share_template (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists satisfaction_record (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists task_data (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tb_exchange_custom_config (
    f_id varchar not null,
    application varchar,
    "desc" varchar,
    enable int4,
    input_filter varchar,
    namespace varchar,
    object_type int4,
    objectid varchar,
    output_filter varchar,
    "primary" varchar,
    tablename varchar,
    tag varchar,
    primary key (f_id)
);

create table if not exists tb_exchange_field_formater (
    f_id varchar not null,
    f_param varchar,
    f_pattern varchar,
    f_translator varchar,
    f_type varchar,
    primary key (f_id)
);

create table if not exists tb_exchange_field_rel (
    f_id varchar not null,
    f_configid varchar,
    f_formater_id varchar,
    f_in_fieldalias varchar,
    f_in_fieldname varchar,
    f_object_type int4,
    f_objectid varchar,
    f_order int4,
    f_out_fieldalias varchar,
    f_out_fieldname varchar,
    f_tag int4,
    primary key (f_id)
);

create table if not exists tb_notice_topic (
    f_id varchar not null,
    f_bizid varchar,
    f_createtime timestamp,
    f_region varchar,
    f_region_sheng varchar,
    f_region_shi varchar,
    f_region_xian varchar,
    f_region_xiang varchar,
    f_role int4,
    f_type varchar,
    primary key (f_id)
);

create table if not exists tb_privacy (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tb_sync_status (
    f_id varchar not null,
    f_objectid varchar,
    f_object_type int4,
    f_status int4,
    f_tbid varchar,
    primary key (f_id),
    unique (f_object_type, f_objectid, f_tbid)
);

create table if not exists tb_task_translate_record (
    f_id varchar not null,
    f_status int2,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tb_task_translate_task (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tb_task_translate_template (
    f_id varchar not null,
    f_targettaskid varchar,
    f_translatetype int4,
    primary key (f_id)
);

create table if not exists tb_tasknotice (
    f_id varchar not null,
    f_action int4,
    f_addition varchar,
    f_bizid varchar,
    f_content varchar,
    f_data varchar,
    f_msgtype varchar,
    f_xzqdm varchar,
    f_xzqdm1 varchar,
    f_senddate timestamp,
    f_senduser int8,
    f_sendstate int4,
    f_title varchar,
    f_posttype int4,
    primary key (f_id)
);

create table if not exists tb_tasknotice_new (
    f_id varchar not null,
    f_action int4,
    f_bizid varchar,
    f_content varchar,
    f_count int4,
    f_data varchar,
    f_senddate timestamp,
    f_senduser varchar,
    f_taskmode int4,
    f_title varchar,
    f_topic varchar,
    primary key (f_id)
);

create table if not exists tb_tasknotice_subscribe (
    f_id varchar not null,
    f_date timestamp,
    f_topic varchar,
    f_userid varchar,
    primary key (f_id)
);

create table if not exists tb_tasknotice_user (
    f_id varchar not null,
    f_createtime timestamp,
    f_data varchar,
    f_noticeid varchar,
    f_replytime timestamp,
    f_state int4,
    f_type int4,
    f_userid varchar,
    primary key (f_id)
);

create table if not exists tb_tasknotice_user_new (
    f_id varchar not null,
    f_action int4,
    f_bizid varchar,
    f_content varchar,
    f_count int4,
    f_data varchar,
    f_receiveuser varchar,
    f_senddate timestamp,
    f_senduser varchar,
    f_taskmode int4,
    f_title varchar,
    f_xzqdmsys varchar,
    primary key (f_id)
);

create table if not exists tbdchsxx (
    bsm int4 not null,
    dcry varchar,
    dcsj varchar,
    kzxx varchar,
    tbbsm varchar,
    wyhsqk varchar,
    primary key (bsm)
);

create table if not exists tbgst (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbgst_data_log (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbjbxx (
    bsm varchar not null,
    bz varchar,
    dkfw varchar,
    dklx varchar,
    gdmj float4,
    hjsj timestamp,
    hjwcsj timestamp,
    hjzt int4,
    jsydmj float4,
    kzxx varchar,
    nrhjcsj timestamp,
    qtnydmj float4,
    sfbhzdk varchar,
    sfnrhjc int4,
    sjdrly varchar,
    tbbh varchar,
    tbmj float4,
    wlydmj float4,
    xmc varchar,
    xzb float8,
    xzqdm varchar,
    yzb float8,
    primary key (bsm)
);

create table if not exists tbsys_inspection_record (
    f_id varchar not null,
    f_userid bigint,
    f_planid varchar,
    f_xsrwid varchar,
    primary key (f_id)
);

create table if not exists tbsys_power_consum (
    f_id varchar not null,
    f_minename varchar,
    primary key (f_id)
);

create table if not exists tbsys_power_consum_month (
    f_id varchar not null,
    f_minename varchar,
    f_month varchar,
    f_num varchar,
    primary key (f_id)
);

create table if not exists tbsys_security_record (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbsys_sign_record (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbsys_task_record (
    f_id varchar not null,
    f_bizid varchar,
    f_data varchar,
    f_endtime timestamp,
    f_log varchar,
    f_param varchar,
    f_read int4,
    f_remark varchar,
    f_result varchar,
    f_serverid varchar,
    f_starttime timestamp,
    f_state int4,
    f_taskname varchar,
    f_tasktype int4,
    f_threadstarttime timestamp,
    f_userid int8,
    primary key (f_id)
);

create table if not exists tbsys_task_record_temp (
    f_id varchar not null,
    f_dataid varchar,
    f_recordid varchar,
    f_createtime timestamp,
    primary key (f_id)
);
-- uuid_generate_v4(), which the batch submit (TbtskFlowServiceImpl) fills f_id with
create extension if not exists "uuid-ossp";

create table if not exists tbsys_unit_source (
    f_id varchar not null,
    f_createtime timestamp,
    f_leader varchar(50),
    f_leaderid int8,
    f_optuserid int8,
    f_orgid varchar(50),
    f_orgname varchar(50),
    f_orgtype varchar(10),
    f_othercount int4,
    f_phone varchar(50),
    f_restcount int4,
    f_taskcount int4,
    f_totalcount int4,
    primary key (f_id)
);

create table if not exists tbsys_unit_source_config_record (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbsys_unit_source_consume_record (
    f_id varchar not null,
    f_consumecount int4,
    f_createtime timestamp,
    f_optname varchar(50),
    f_optuserid int8,
    f_orgid varchar(50),
    f_orgname varchar(50),
    f_taskid varchar(50),
    f_tbid varchar(50),
    primary key (f_id)
);

create table if not exists tbsys_unit_source_warn_record (
    f_id varchar(50) not null,
    f_createtime timestamp,
    f_orgid varchar(50),
    f_orgname varchar(50),
    f_warncount int4,
    f_warnuserid int8,
    f_warner varchar(50),
    primary key (f_id)
);

create table if not exists tbsys_user_biz2 (
    f_id varchar not null,
    f_bizid varchar,
    f_role int4,
    f_userid int8,
    primary key (f_id)
);

create table if not exists tbsys_user_mapservice_appapply (
    f_id varchar not null,
    f_createtime timestamp,
    f_pasteuserid int8,
    f_pasteusername varchar,
    f_remark varchar,
    f_rname varchar,
    f_serviceid varchar,
    f_state int4,
    f_updatedate timestamp,
    f_userid int8,
    f_username varchar,
    f_verifytime timestamp,
    f_verifyuserid int8,
    f_xzqdm varchar,
    primary key (f_id)
);

create table if not exists tbsys_user_sync_config (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbsys_user_track_record (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_app_upload_record (
    f_id varchar not null,
    primary key (f_id)
);

alter table tbtsk_approve_record add column if not exists f_childtbid varchar;
alter table tbtsk_approve_record add column if not exists f_kjjr varchar;
create table if not exists tbtsk_assign_record (
    f_id varchar(50) not null,
    f_assignto varchar(50),
    f_createtime timestamp,
    f_dataid varchar(50),
    f_optuserid varchar(50),
    f_pasteuserid varchar(50),
    f_sourceid varchar,
    f_sourcetype varchar,
    f_status varchar,
    f_tableid varchar(50),
    f_taskid varchar(50),
    f_updatetime timestamp,
    primary key (f_id)
);

create table if not exists tbtsk_audit_assign_record (
    f_id varchar(50) not null,
    f_assignto varchar(50),
    f_createtime timestamp,
    f_dataid varchar(50),
    f_optuserid varchar(50),
    f_pasteuserid varchar(50),
    f_status varchar,
    f_taskid varchar(50),
    f_updatetime timestamp,
    primary key (f_id)
);

create table if not exists tbtsk_audit_record (
    f_id varchar not null,
    f_approvetime timestamp,
    f_approveuser varchar,
    f_approveuserid int8,
    f_description varchar,
    f_remark varchar,
    f_stepname int4,
    f_xzqdm varchar,
    f_isrevoked int4,
    f_nextstep int4,
    f_option int4,
    f_sourcestage int4,
    f_status int4,
    f_stepindex int4,
    f_targetstage int4,
    f_taskid varchar,
    f_tbid int4,
    f_type int4,
    primary key (f_id)
);

create table if not exists tbtsk_clue_class (
    f_id bigserial,
    primary key (f_id)
);

create table if not exists tbtsk_config (
    f_id varchar(64) not null,
    f_desc varchar,
    f_isdefault int4,
    f_managetype varchar(200),
    f_orgid varchar,
    f_sort int4,
    f_state varchar(2),
    f_typename varchar(50),
    primary key (f_id)
);

create table if not exists tbtsk_data_log (
    f_id varchar not null,
    f_createtime timestamp,
    f_logurl varchar,
    f_name varchar,
    f_taskid varchar,
    f_userid varchar,
    primary key (f_id)
);

alter table tbtsk_drone_patrol add column if not exists f_extra varchar;
alter table tbtsk_drone_patrol add column if not exists f_name varchar;
alter table tbtsk_drone_patrol add column if not exists f_tbmj float8;
alter table tbtsk_drone_patrol add column if not exists f_wkt varchar;
alter table tbtsk_drone_patrol add column if not exists f_xzqdm varchar;
alter table tbtsk_drone_patrol add column if not exists f_xzqmc varchar;
create table if not exists tbtsk_fields (
    f_id varchar(64) not null,
    f_autoval varchar,
    f_alias varchar(50),
    f_codetableid varchar(50),
    f_defaultvalue varchar,
    f_diclevel int4,
    f_displaytype int4,
    f_fieldattribution varchar,
    f_fieldinneroutersys int4,
    f_fieldname varchar(50),
    f_fieldtype varchar(20),
    f_isbase int4,
    f_ischopredic int4,
    f_islistshow int4,
    f_ismust int4,
    f_isoutwork int4,
    f_isstatis int4,
    f_iswebcheck int4,
    f_iswebedit int4,
    f_isprimary int4,
    f_length int4,
    f_metainfo varchar,
    f_nullable int4,
    f_order int4,
    f_precision int4,
    f_remark varchar,
    f_tableid varchar(64),
    f_tablename varchar(50),
    f_unique int4,
    f_rulereg varchar,
    f_unit varchar,
    primary key (f_id)
);

create table if not exists tbtsk_fields_add (
    f_id varchar(64) not null,
    f_autoval varchar,
    f_alias varchar(50),
    f_codetableid varchar(50),
    f_defaultvalue varchar,
    f_diclevel int4,
    f_displaytype int4,
    f_fieldattribution varchar,
    f_fieldinneroutersys int4,
    f_fieldname varchar(50),
    f_fieldtype varchar(20),
    f_isbase int4,
    f_ischopredic int4,
    f_islistshow int4,
    f_ismust int4,
    f_isoutwork int4,
    f_isstatis int4,
    f_iswebcheck int4,
    f_iswebedit int4,
    f_isprimary int4,
    f_length int4,
    f_metainfo varchar,
    f_nullable int4,
    f_order int4,
    f_precision int4,
    f_remark varchar,
    f_tableid varchar(64),
    f_tablename varchar(50),
    f_unique int4,
    f_rulereg varchar,
    f_unit varchar,
    primary key (f_id)
);

create table if not exists tbtsk_flow_def (
    f_id varchar not null,
    f_contains_review int4,
    f_flowtype int4,
    f_name varchar,
    f_stepcount int4,
    f_steps varchar,
    primary key (f_id)
);

create table if not exists tbtsk_group (
    f_id varchar not null,
    f_colspan varchar,
    f_configargs varchar,
    f_connection varchar,
    f_alias varchar,
    f_allowsort int4,
    f_biztype int4,
    f_casevalue varchar,
    f_code int4,
    f_controltype int4,
    f_fieldid varchar,
    f_fieldname varchar,
    f_fieldorder int4,
    f_fieldtype varchar,
    f_groupcode varchar,
    f_grouporder int4,
    f_regexp varchar,
    f_subgroupcode varchar,
    f_subgroupname varchar,
    f_syscode varchar,
    f_tablename varchar,
    f_tip varchar,
    f_flex varchar,
    f_itemgroupname varchar,
    f_notnull int4,
    f_visible int4,
    primary key (f_id)
);

create table if not exists tbtsk_image_screenshot (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_judge_move_record (
    f_id varchar not null,
    f_batchid varchar,
    f_createtime timestamp,
    f_sourcetaskid varchar,
    f_sourcetbid varchar,
    f_state int4,
    f_targettaskid varchar,
    f_targettbid varchar,
    f_type int4,
    f_userid int8,
    primary key (f_id)
);

create table if not exists tbtsk_judge_record (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_ksinfo (
    f_id varchar not null,
    f_ckqr varchar,
    f_kckz varchar,
    f_kqmj float8,
    f_ksdz varchar,
    f_ksfl varchar,
    f_ksmc varchar,
    f_level int4,
    f_name varchar,
    f_order int4,
    f_pid varchar,
    f_path varchar,
    f_scgm varchar,
    f_shape GEOMETRY,
    f_type varchar,
    f_xkzh varchar,
    f_xydm varchar,
    primary key (f_id)
);

create table if not exists tbtsk_objectinfo (
    f_id varchar not null,
    f_configinfo varchar,
    f_isspatial int4,
    f_order int4,
    f_remark varchar,
    f_spatialtype varchar(50),
    f_srid int4,
    f_state varchar(50),
    f_tablealias varchar,
    f_tablename varchar(50),
    f_tableversion int4,
    f_typename varchar(50),
    f_version varchar(50),
    f_objectinfoargs varchar,
    f_parentid varchar,
    f_parentobjid varchar,
    f_relfield varchar,
    f_splittablename varchar,
    f_taskid varchar,
    f_templateid varchar,
    primary key (f_id)
);

create table if not exists tbtsk_push_record (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_reject_record (
    f_id varchar not null,
    f_description varchar,
    f_rejecttime timestamp,
    f_remark varchar,
    f_sourcestage int4,
    f_stepname varchar,
    f_targetstage int4,
    f_taskid varchar,
    f_tbid varchar,
    f_userid int8,
    f_username varchar,
    primary key (f_id)
);

create table if not exists tbtsk_revoke_record (
    f_id varchar not null,
    f_approverecordid varchar,
    f_remark varchar,
    f_revoketime timestamp,
    f_stepname varchar,
    f_taskid varchar,
    f_tbid varchar,
    f_userid int8,
    f_username varchar,
    primary key (f_id)
);

create table if not exists tbtsk_right_area (
    f_id varchar not null,
    f_roleid varchar,
    f_taskid varchar,
    f_userid varchar,
    f_xzqdm varchar,
    f_sourceid varchar,
    primary key (f_id)
);

create table if not exists tbtsk_submit_record (
    f_id varchar not null,
    f_data_review_stage int4,
    f_data_status int4,
    f_dataid varchar,
    f_stepname varchar,
    f_submit_time timestamp,
    f_submit_userid int8,
    f_taskid varchar,
    primary key (f_id)
);

create table if not exists tbtsk_submit_report_record (
    f_id varchar not null,
    f_dataid varchar,
    f_reject_count int4,
    f_submit_time timestamp,
    f_submit_userid int8,
    f_taskid varchar,
    f_xzqdm varchar,
    primary key (f_id)
);

create table if not exists tbtsk_sync_record (
    f_id varchar not null,
    f_createtime timestamp,
    f_dataid varchar,
    f_status int4,
    f_taskid varchar,
    primary key (f_id)
);

create table if not exists tbtsk_sys_fields (
    f_id varchar(64) not null,
    f_alias varchar(50),
    f_autoval varchar,
    f_codetableid varchar(50),
    f_defaultvalue varchar,
    f_diclevel int4,
    f_enumvalue varchar,
    f_fieldname varchar(50),
    f_fieldtype varchar(20),
    f_filtercondition varchar,
    f_ischopredic int4,
    f_isprimary int4,
    f_length int4,
    f_metainfo varchar,
    f_nullable int4,
    f_order int4,
    f_precision int4,
    f_remark varchar,
    f_rulereg varchar,
    primary key (f_id)
);

create table if not exists tbtsk_task_approve_record (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_task_biz (
    f_id varchar not null,
    f_allownedit varchar,
    f_allownew varchar,
    f_appkey varchar,
    f_args varchar,
    f_assigncount int4,
    f_can_revoke int4,
    f_classid int8,
    f_configargs varchar,
    f_createtime timestamp,
    f_dataurl varchar,
    f_desc varchar,
    f_enable int4,
    f_endtime timestamp,
    f_finish int4,
    f_granularity int4,
    f_isapprove int4,
    f_isdel int4,
    f_ispublic int4,
    f_istmpl int4,
    f_lockstatus int4,
    f_mode int4,
    f_name varchar,
    f_needsign varchar,
    f_packagename varchar,
    f_pic_confg varchar,
    f_pic_isdefault int4,
    f_pmenable int4,
    f_redoable int4,
    f_remark varchar,
    f_scope varchar,
    f_source varchar,
    f_starttime timestamp,
    f_status varchar,
    f_struct_dburl varchar,
    f_tableid varchar,
    f_taskxz varchar,
    f_templateid varchar,
    f_tmplpower int4,
    f_total int4,
    f_type varchar,
    f_userid varchar,
    f_userurl varchar,
    f_version varchar,
    f_watermark int4,
    f_watermarkurl varchar,
    f_workflowtype varchar,
    f_workflowurl varchar,
    primary key (f_id)
);

create table if not exists tbtsk_task_fields_add (
    f_id varchar(64) not null,
    f_content varchar(50),
    f_task_id varchar(64),
    f_tbid varchar(50),
    primary key (f_id)
);

create table if not exists tbtsk_task_flow (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_task_layer (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_task_lock_record (
    f_id varchar not null,
    f_taskid varchar,
    f_tbid varchar,
    primary key (f_id)
);

create table if not exists tbtsk_task_menu (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_task_note (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_task_piwen (
    f_id varchar not null,
    f_bz varchar,
    f_createtime timestamp,
    f_dataid varchar,
    f_dz varchar,
    f_groupcode varchar,
    f_nz varchar,
    f_onlyid varchar,
    f_pwfj varchar,
    f_pwlb varchar,
    f_pwly varchar,
    f_pwplfj varchar,
    f_pzgdmj numeric,
    f_pzjg varchar,
    f_pzjsydmj numeric,
    f_pzmj numeric,
    f_pznydmj numeric,
    f_pzrq varchar,
    f_pzwh varchar,
    f_pzwlymj numeric,
    f_pzyjjbntmj numeric,
    f_regioncode varchar,
    f_taskid varchar,
    f_tdgylx varchar,
    f_type varchar,
    f_userid int8,
    f_wbayy varchar,
    f_xmmc varchar,
    f_xz varchar,
    f_yxqz varchar,
    primary key (f_id)
);

create table if not exists tbtsk_task_piwen_rel (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_task_role (
    f_id varchar not null,
    f_sys varchar,
    primary key (f_id)
);

create table if not exists tbtsk_task_role_rel (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_task_user_area (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_task_wpzf_attr (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_template (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_template_area (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tbtsk_transact_data_stage (
    f_id varchar not null,
    f_createtime timestamp,
    f_stage int4,
    f_taskid varchar,
    f_tbid varchar,
    f_updatetime timestamp,
    primary key (f_id)
);

create table if not exists tbtsk_transact_expire_record (
    f_id varchar not null,
    f_createtime timestamp,
    f_isnotice int4,
    f_status int4,
    f_taskid varchar,
    f_tbid varchar,
    f_type int4,
    f_updatetime timestamp,
    primary key (f_id)
);

create table if not exists tbtsk_transact_message_record (
    f_id varchar not null,
    f_context varchar,
    f_createtime timestamp,
    f_optuserid int8,
    f_receiveuserid int8,
    f_remark varchar,
    f_status int4,
    f_taskid varchar,
    f_tbid varchar,
    f_updatetime timestamp,
    primary key (f_id)
);

create table if not exists tbtsk_transact_record (
    f_id varchar not null,
    f_approveopinion varchar,
    f_createtime timestamp,
    f_status int4,
    f_taskid varchar,
    f_tbid varchar,
    primary key (f_id)
);

create table if not exists tbtsk_transact_user (
    f_id varchar not null,
    f_createtime timestamp,
    f_status int4,
    f_taskid varchar,
    f_tbid varchar,
    f_transactid varchar,
    f_workid int8,
    primary key (f_id)
);

create table if not exists tbtsk_user_manage_area (
    f_taskid varchar,
    f_userid varchar,
    f_id bigserial,
    f_level int2,
    f_regioncode varchar,
    f_sourceid varchar,
    primary key (f_id)
);

create table if not exists tbtsk_user_task_class (
    f_id varchar not null,
    f_createdate timestamp,
    f_userid int8,
    primary key (f_id)
);

create table if not exists tbtsk_user_upload_area (
    f_taskid varchar,
    f_userid varchar,
    f_id bigserial,
    f_level int4,
    f_regioncode varchar,
    primary key (f_id)
);

create table if not exists tbtsk_user_watch_area (
    f_id bigserial,
    f_level int2,
    f_regioncode varchar,
    f_taskid varchar,
    f_userid varchar,
    primary key (f_id)
);

create table if not exists tbtsk_work_unit (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tsk_right_area_reg (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists tsk_task_role_rel (
    f_id varchar not null,
    primary key (f_id)
);

create table if not exists v_tbtsk_field_group (
    f_id varchar not null,
    f_connection varchar,
    f_diclevel int4,
    f_alias varchar(50),
    f_code int4,
    f_codetableid varchar(50),
    f_colspan varchar,
    f_controltype int4,
    f_defaultvalue varchar,
    f_fieldname varchar(50),
    f_fieldorder int4,
    f_fieldtype varchar(20),
    f_flex varchar,
    f_groupcode varchar(50),
    f_grouporder int4,
    f_ischopredic int4,
    f_isprimary int4,
    f_length int4,
    f_metainfo varchar,
    f_nullable int4,
    f_order int4,
    f_precision int4,
    f_regexp varchar,
    f_remark varchar,
    f_rulereg varchar,
    f_subgroupname varchar,
    f_syscode varchar(50),
    f_tableid varchar,
    f_tablename varchar(50),
    f_tip varchar,
    f_itemgroupname varchar,
    f_notnull int4,
    f_visible int4,
    primary key (f_id)
);

-- the tables of the mapper-only entities (tk.mybatis, 013_mapper)
create table if not exists tbtsk_user_audit_area (
    f_id bigserial primary key,
    f_taskid varchar,
    f_userid varchar,
    f_level int2,
    f_regioncode varchar,
    f_sourceid varchar
);

create table if not exists tbtsk_user_review_area (
    f_id bigserial primary key,
    f_taskid varchar,
    f_userid varchar,
    f_level int2,
    f_regioncode varchar
);

create table if not exists tbtsk_super_user_audit_area (
    f_id bigserial primary key,
    f_taskid varchar,
    f_userid varchar,
    f_level int2,
    f_regioncode varchar
);

create table if not exists tbtsk_user_work_area (
    f_id bigserial primary key,
    f_taskid varchar,
    f_userid varchar,
    f_level int2,
    f_regioncode varchar
);

create table if not exists tbtsk_reject_def (
    f_id varchar primary key,
    f_taskid varchar,
    f_reject_type int4,
    f_custom_setting varchar
);

create table if not exists tbtsk_task_biz_flow (
    f_id varchar primary key,
    f_flowid varchar,
    f_taskid varchar
);

-- WPZF import (NrRecordServiceImpl): the national patches its areas are checked against, and the plots' review records
create table if not exists tb_wpzfndtb2024 (
    tbbsm varchar primary key,
    jctqmj numeric,
    gdmj numeric,
    qtnydmj numeric,
    jsydmj numeric,
    wlydmj numeric
);

create table if not exists dkshxx (
    bsm varchar primary key,
    dkbsm varchar,
    dklx varchar,
    xzqdm varchar,
    shjd varchar,
    shry varchar,
    shjg varchar,
    shsm varchar,
    shsj varchar
);

-- databases made before schema.sql named these media columns as the WPZF import reads them
alter table tb_app_media add column if not exists f_device_source int4;
alter table tb_app_media add column if not exists f_35mmfocal numeric;
-- the WPZF import rounds it to two decimals in SQL (round(numeric, int))
alter table tb_app_media alter column f_35mmfocal type numeric;
-- the approval areas are rounded to two decimals in SQL (round(numeric, int))
alter table tbtsk_task_piwen alter column f_pzmj type numeric, alter column f_pzgdmj type numeric, alter column f_pznydmj type numeric,
    alter column f_pzyjjbntmj type numeric, alter column f_pzjsydmj type numeric, alter column f_pzwlymj type numeric;
