-- landcloud schema: PostGIS, the tables of the landcloud core (072_core), common (039, tb_oss_config) and
-- model (042) entities, one column per mapped field. Each area ships its own tables in schema-<area>.sql.
-- Every statement may run again on each start.
create extension if not exists postgis;

create table if not exists tb_app_basic (
    f_id varchar,
    f_name varchar,
    f_lon double precision,
    f_lat double precision,
    f_shape varchar,
    f_heading varchar,
    f_createtime varchar,
    f_time timestamp,
    f_county varchar,
    f_requestid varchar,
    f_username varchar,
    f_userid varchar,
    f_cloudid varchar,
    f_mycloudid varchar,
    f_vipcloudid varchar,
    f_desc varchar,
    f_isdeleted integer,
    f_mj double precision,
    f_ori varchar,
    f_type varchar,
    primary key (f_id)
);

create table if not exists tb_app_media (
    f_id varchar,
    f_fid varchar,
    f_galleryid varchar,
    f_type integer,
    f_typetype integer,
    f_time varchar,
    f_lon double precision,
    f_lat double precision,
    f_shape varchar,
    f_azimuth varchar,
    f_pitch varchar,
    f_roll integer,
    f_serverpath varchar,
    f_downloadurl varchar,
    f_viewurl varchar,
    f_fileid varchar,
    f_mediasize double precision,
    f_mediatimelength integer,
    f_videorecord varchar,
    f_mark integer,
    f_username varchar,
    f_sm3 varchar,
    f_jym varchar,
    f_zsdm varchar,
    f_psgd double precision,
    f_psfyj varchar,
    f_jdgd double precision,
    f_dimwidth integer,
    f_dimheight integer,
    f_35mmfocal numeric,
    f_focal double precision,
    f_scale double precision,
    f_area double precision,
    f_am double precision,
    f_an double precision,
    f_appkey varchar,
    f_createtime varchar,
    f_device_source integer,
    f_groupcode integer,
    f_metainfo varchar,
    f_tilestate integer,
    f_tileurl varchar,
    f_takeofflon double precision,
    f_takeofflat double precision,
    f_takeoffheight double precision,
    f_takeoffaltitude double precision,
    f_psaltitude double precision,
    f_bizid varchar,
    f_checkid varchar,
    f_checkstatus varchar,
    f_checktime varchar,
    f_dataid varchar,
    f_newid varchar,
    f_submitstatus varchar,
    f_tableid varchar,
    f_taskid varchar,
    f_ffieldid varchar,
    f_ftableid varchar,
    f_ftablename varchar,
    f_xzqdm varchar,
    f_tablename varchar,
    primary key (f_id)
);

create table if not exists tb_region (
    f_xzqdm varchar,
    f_xzqmc varchar,
    f_pcode varchar,
    f_level integer,
    f_version varchar,
    f_shape geometry(Geometry,4490)
);

create table if not exists tb_region_correct (
    f_id varchar,
    f_code varchar,
    f_name varchar,
    f_shape geometry(Geometry,4490),
    primary key (f_id)
);

create table if not exists tb_region_town (
    xzqdm varchar,
    xzqmc varchar,
    version varchar,
    shape geometry(Geometry,4490),
    primary key (xzqdm)
);

create table if not exists tb_region_version (
    f_version varchar,
    f_isdefault integer,
    primary key (f_version)
);

create table if not exists tb_region_village (
    xzqdm varchar,
    xzqmc varchar,
    xzqhdm varchar,
    version varchar,
    shape geometry(Geometry,4490),
    primary key (xzqdm)
);

create table if not exists tb_task_basic_relation (
    f_id varchar,
    f_basicid varchar,
    f_bizid varchar,
    f_dataid varchar,
    primary key (f_id)
);

create table if not exists tb_aval_user (
    f_id bigint,
    f_name varchar,
    primary key (f_id)
);

create table if not exists tb_cloud_disk_group (
    f_id varchar,
    f_groupid varchar,
    f_name varchar,
    f_url varchar,
    f_isdeleted integer,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tb_cloud_disk_org (
    f_id varchar,
    f_orgid varchar,
    f_name varchar,
    f_url varchar,
    f_isdeleted integer,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tb_cloud_query_images (
    f_id varchar,
    f_url varchar,
    f_dburl varchar,
    f_type varchar,
    f_imgtype integer,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tb_devicetrack (
    f_id varchar,
    f_deviceid varchar,
    f_userid bigint,
    f_lat double precision,
    f_lon double precision,
    f_type varchar,
    f_updatetime timestamp,
    primary key (f_id)
);

create table if not exists tb_device_track_upload (
    f_id varchar,
    f_deviceid varchar,
    f_userid bigint,
    f_lat double precision,
    f_lon double precision,
    f_type varchar,
    f_updatetime timestamp,
    primary key (f_id)
);

create table if not exists dm_dict_value (
    f_id bigint,
    f_code varchar,
    f_name varchar,
    f_pid bigint,
    f_dicno bigint,
    primary key (f_id)
);

create table if not exists tb_enumerator_domain (
    f_id bigserial,
    f_code varchar,
    f_name varchar,
    f_dicno bigint,
    f_pid bigint,
    f_level integer,
    f_corder integer,
    f_remark varchar,
    primary key (f_id)
);

create table if not exists tb_enumerator_value (
    f_key varchar,
    f_dicno bigint,
    f_name varchar,
    primary key (f_key)
);

create table if not exists tb_opt_log (
    f_id varchar,
    f_opttype varchar,
    f_data varchar,
    f_opttime timestamp,
    primary key (f_id)
);

create table if not exists uis_organization (
    f_orgid varchar,
    f_orgname varchar,
    f_code varchar,
    f_pid varchar,
    primary key (f_orgid)
);

create table if not exists tb_sync_log (
    f_id varchar,
    f_objid varchar,
    f_objtype integer,
    f_opttype integer,
    f_data varchar,
    f_optori integer,
    f_opttime timestamp,
    f_optuserid varchar,
    f_parentobjid varchar,
    f_state integer,
    primary key (f_id)
);

create table if not exists tb_sys_config (
    f_key varchar,
    f_value varchar,
    f_remark varchar,
    primary key (f_key)
);

create table if not exists tb_sys_lock (
    f_id bigserial,
    f_systemid bigint,
    f_name varchar,
    f_userid bigint,
    f_computername varchar,
    f_ipaddress varchar,
    f_createtime timestamp,
    f_starttime timestamp,
    primary key (f_id)
);

create table if not exists tb_user_biz_supervision (
    f_id varchar,
    f_userid bigint,
    f_bizid varchar,
    primary key (f_id)
);

create table if not exists tb_user_cloud_area (
    f_id varchar,
    f_userid bigint,
    f_code varchar,
    f_type integer,
    primary key (f_id)
);

create table if not exists tb_feedback_attach (
    f_id varchar,
    f_feedbackid varchar,
    f_attachtype integer,
    f_attachurl varchar,
    primary key (f_id)
);

create table if not exists tbsys_reg_user (
    f_id bigint,
    f_name varchar,
    f_phone varchar,
    f_state integer,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tbsys_user (
    f_userid bigint,
    f_username varchar,
    f_rname varchar,
    f_phonemobile varchar,
    f_role integer,
    f_state integer,
    f_sex varchar,
    f_post varchar,
    f_desc varchar,
    f_business varchar,
    f_depid varchar,
    f_depno varchar,
    f_imgurl varchar,
    f_isliaison integer,
    f_isdel integer,
    f_xzqdm varchar,
    f_xzqdmsys varchar,
    f_createtime timestamp,
    f_sjsf varchar,
    primary key (f_userid)
);

create table if not exists tbsys_roleinfo (
    f_roleid varchar,
    f_rolename varchar,
    f_remark varchar,
    f_roleinfoid varchar,
    primary key (f_roleid)
);

-- the roles of a user (LzgdjfTbtskFlowService.getUserRole2)
create table if not exists tbsys_user_roleinfo (
    f_userid bigint,
    f_roleinfoid varchar
);

create table if not exists tb_user_prosecute (
    f_id varchar,
    f_userid bigint,
    f_prosecuteuserid bigint,
    f_prosecuteid varchar,
    f_prosecutetype varchar,
    f_prosecutetypename varchar,
    f_status integer,
    f_state integer,
    f_username varchar,
    f_audituseid bigint,
    f_auditusername varchar,
    f_auditopinion varchar,
    f_audittime timestamp,
    f_remark varchar,
    f_createtime timestamp,
    f_updatetime timestamp,
    primary key (f_id)
);

create table if not exists tb_user_prosecute_appeal (
    f_id varchar,
    f_userid bigint,
    f_prosecuteid varchar,
    f_prosecutetype varchar,
    f_status integer,
    f_state integer,
    f_audituseid bigint,
    f_auditusername varchar,
    f_auditopinion varchar,
    f_audittime timestamp,
    f_remark varchar,
    f_createtime timestamp,
    f_updatetime timestamp,
    primary key (f_id)
);

create table if not exists tb_user_prosecute_attach (
    f_id varchar,
    f_prosecuteid varchar,
    f_userid bigint,
    f_fileurl varchar,
    f_filenoconversionurl varchar,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tbsys_user_role (
    f_id varchar,
    f_userid bigint,
    f_roleid varchar,
    primary key (f_id)
);

create table if not exists tb_work_group (
    f_id varchar,
    f_name varchar,
    f_accid varchar,
    f_state integer,
    f_owner bigint,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tb_work_group_member (
    f_id varchar,
    f_groupid varchar,
    f_userid bigint,
    f_role integer,
    f_isdel integer,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tb_yxuser2 (
    f_id bigint,
    f_accid varchar,
    f_token varchar,
    f_name varchar,
    primary key (f_id)
);

create table if not exists tb_oss_config (
    f_serverid integer,
    f_type varchar,
    f_endpoint varchar,
    f_innerendpoint varchar,
    f_bucketname varchar,
    f_key varchar,
    f_keysecret varchar,
    f_source varchar,
    f_tokenconfig varchar,
    f_isdefault integer,
    primary key (f_serverid)
);

create table if not exists tb_analysis_model (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_analysis_model_task (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_analysis_model_task_detail (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_analysis_model_task_item (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_analysis_model_tb_rel (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_analysis_model_task_result (
    f_id varchar,
    f_tbid varchar,
    f_layerid varchar,
    f_detail_id varchar,
    f_task_id varchar,
    f_tb_hash varchar,
    f_item_id varchar,
    f_item_success integer,
    f_item_mj double precision,
    f_item_bl double precision,
    f_item_wkt varchar,
    f_item_srid integer,
    f_item_arr varchar,
    f_item_msg varchar,
    primary key (f_id)
);

create table if not exists tb_cloud_calculatiton_def (
    f_id varchar,
    f_service_url varchar,
    f_servicename varchar,
    f_input_datasource varchar,
    f_input_filter varchar,
    f_input_config varchar,
    f_output_datasource varchar,
    f_output_filter varchar,
    f_output_config varchar,
    f_param varchar,
    f_version varchar,
    primary key (f_id)
);

create table if not exists tb_cloud_calculatiton_model_def (
    f_id varchar,
    url varchar,
    body varchar,
    is_del integer,
    status integer,
    primary key (f_id)
);

create table if not exists tb_cloud_calculation_task (
    f_create_time timestamp,
    f_definitionid varchar,
    f_param varchar,
    f_status integer,
    f_id varchar,
    f_userid bigint,
    f_taskid varchar,
    f_name varchar,
    f_itemid varchar,
    f_updatetime timestamp,
    f_timecost varchar,
    f_result varchar,
    primary key (f_id)
);

create table if not exists bus_apps_approve_record (
    f_id varchar,
    f_apps_id varchar,
    f_approve_user_id varchar,
    f_approve_status integer,
    f_approve_type integer,
    f_approve_reason varchar,
    f_remark varchar,
    f_create_time timestamp,
    primary key (f_id)
);

create table if not exists bus_apps_config (
    f_apps_id varchar,
    f_app_key varchar,
    f_app_secret varchar,
    f_desc varchar,
    f_data_id varchar,
    primary key (f_apps_id)
);

create table if not exists bus_apps_function_rel (
    f_id varchar,
    f_apps_id varchar,
    f_function_id varchar,
    primary key (f_id)
);

create table if not exists bus_apps_info (
    f_id varchar,
    f_appsname varchar,
    f_platformurl varchar,
    f_userid varchar,
    f_status integer,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists bus_apps_manager (
    f_id varchar,
    f_appsid varchar,
    f_userid varchar,
    f_username varchar,
    primary key (f_id)
);

create table if not exists bus_apps_schema (
    f_id varchar,
    f_appsid varchar,
    f_schemaname varchar,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists bus_function_default (
    f_id varchar,
    f_functionname varchar,
    f_functiontype varchar,
    f_functionurl varchar,
    f_sort integer,
    primary key (f_id)
);

create table if not exists bus_function_module_default (
    f_id varchar,
    f_functionid varchar,
    f_modulename varchar,
    f_sort integer,
    primary key (f_id)
);

create table if not exists bus_function_module (
    f_id varchar,
    f_appsid varchar,
    f_defaultfunctionid varchar,
    f_functionmodulename varchar,
    f_modulestatus integer,
    primary key (f_id)
);

create table if not exists bus_function (
    f_id varchar,
    f_appid varchar,
    f_defaultfunctionid varchar,
    f_functionname varchar,
    f_functiontype varchar,
    f_sort integer,
    primary key (f_id)
);

create table if not exists tb_cffx_task (
    f_name varchar,
    f_tableid varchar,
    f_state integer,
    f_id varchar,
    f_progress integer,
    f_leftname varchar,
    f_relid varchar,
    f_recordid varchar,
    f_param varchar,
    f_createtime timestamp,
    f_userid bigint,
    f_taskid varchar,
    primary key (f_id)
);

create table if not exists tb_cffx_task_detail (
    f_id varchar,
    f_state integer,
    f_taskid varchar,
    f_createtime timestamp,
    f_name varchar,
    f_resultname varchar,
    f_rightname varchar,
    f_msg varchar,
    f_endtime timestamp,
    f_atlasid varchar,
    primary key (f_id)
);

create table if not exists tb_cgjcyj_dl (
    f_id varchar,
    f_tbid varchar,
    f_yjdl varchar,
    f_ejdl varchar,
    f_time timestamp,
    f_userid varchar,
    primary key (f_id)
);

create table if not exists tb_cgjcyj_neighbourtb (
    f_tbid varchar,
    f_tbbh varchar,
    f_bhid varchar,
    f_batch_id varchar
);

create table if not exists tb_cgjcyj_result (
    f_id varchar,
    f_samepre varchar,
    f_samepreun integer,
    f_connectun integer,
    f_maxarea integer,
    f_batch_id varchar,
    primary key (f_id)
);

create table if not exists tb_cgjcyj_task (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_cgjcyj_updatecount (
    f_id varchar,
    f_updatecount integer,
    primary key (f_id)
);

create table if not exists tb_cloud_analyze_config (
    f_id varchar,
    f_type varchar,
    primary key (f_id)
);

create table if not exists tb_config_filetransfer (
    f_id varchar,
    f_appkey varchar,
    f_appsecret varchar,
    f_systemid varchar,
    f_identitys varchar,
    f_enable integer,
    f_type integer,
    primary key (f_id)
);

create table if not exists tb_tbtsk_optlog (
    f_id varchar,
    f_tbid varchar,
    f_taskid varchar,
    f_userid bigint,
    primary key (f_id)
);

create table if not exists tb_tbtsk_query_info (
    f_id varchar,
    f_path varchar,
    f_state integer,
    f_level integer,
    f_time timestamp,
    f_repeat integer,
    f_type varchar,
    primary key (f_id)
);

create table if not exists tb_tb_gjht_assign (
    f_code varchar,
    f_xzqdm varchar,
    f_status integer,
    f_zip_len integer,
    f_num integer,
    f_clgs integer,
    f_zip_res varchar,
    f_zip_pwd varchar,
    f_md5 varchar,
    f_xfsj timestamp,
    f_url varchar,
    f_smc varchar,
    f_id varchar,
    f_sfcl integer,
    primary key (f_id)
);

create table if not exists tb_gjht_cgtj (
    f_id varchar,
    f_bizid varchar,
    f_tbid varchar,
    f_url varchar,
    f_operuid bigint,
    f_opertime timestamp,
    f_sfcg integer,
    f_msg varchar,
    f_year bigint,
    f_xzqdm varchar,
    f_count bigint,
    primary key (f_id)
);

create table if not exists tb_gjht_thinfo (
    f_id varchar,
    tbbsm varchar,
    jcbh varchar,
    pzwh varchar,
    pzsj timestamp,
    pzmj double precision,
    pznydmj double precision,
    pzgdmj double precision,
    pzyjjbntmj double precision,
    pwlx varchar,
    pwejlx varchar,
    xmmc varchar,
    pzjsydmj double precision,
    pzwlymj double precision,
    sign varchar,
    primary key (f_id)
);

create table if not exists tbtsk_task_dkpw (
    f_id varchar,
    f_taskid varchar,
    f_tbid varchar,
    f_pzwh varchar,
    f_xmmc varchar,
    f_pw_source integer,
    f_pwlx varchar,
    f_pzsj varchar,
    f_yxqz varchar,
    f_pzjg varchar,
    f_pzmj varchar,
    f_pzgdmj varchar,
    f_pznydmj varchar,
    f_pzyjjbntmj varchar,
    f_pzjsydmj varchar,
    f_pzwlymj varchar,
    f_reason varchar,
    f_pw_url varchar,
    f_md5 varchar,
    f_locationurl varchar,
    f_createtime timestamp,
    f_type varchar,
    f_hfpwlx varchar,
    f_status varchar,
    f_sort integer,
    primary key (f_id)
);

create table if not exists tb_jqsbdjb (
    f_id varchar,
    f_xh varchar,
    f_xzj varchar,
    f_cj varchar,
    f_sblx varchar,
    f_sbsyz varchar,
    f_ccbh varchar,
    f_sbzp_url varchar,
    f_xxcjk_url varchar,
    f_bz varchar,
    f_tbr varchar,
    f_tbsj timestamp,
    f_tbdw varchar,
    f_zfzyfztz varchar,
    f_dwzyfztz varchar,
    f_createtime timestamp,
    f_updatetime timestamp,
    f_qx varchar,
    f_xzj_code varchar,
    f_cj_code varchar,
    f_qx_code varchar,
    f_sbsyzlxfs varchar,
    primary key (f_id)
);

create table if not exists tb_kczyfpdjb (
    f_id varchar,
    f_xh varchar,
    f_xzj varchar,
    f_cj varchar,
    f_zylx varchar,
    f_mc varchar,
    f_wz varchar,
    f_sfczks varchar,
    f_xz varchar,
    f_lsdcjljclqk varchar,
    f_jgfzr varchar,
    f_bz varchar,
    f_tbr varchar,
    f_tbsj timestamp,
    f_tbdw varchar,
    f_zfzyfztz varchar,
    f_dwzyfztz varchar,
    f_createtime timestamp,
    f_updatetime timestamp,
    f_qx varchar,
    f_xzj_code varchar,
    f_cj_code varchar,
    f_qx_code varchar,
    primary key (f_id)
);

create table if not exists tb_skcyrydjb (
    f_id varchar,
    f_xh varchar,
    f_xzj varchar,
    f_cj varchar,
    f_mc varchar,
    f_sfzh varchar,
    f_lxdh varchar,
    f_cshylb varchar,
    f_rzqymc varchar,
    f_zcgz varchar,
    f_url varchar,
    f_bz varchar,
    f_tbr varchar,
    f_tbsj timestamp,
    f_tbdw varchar,
    f_zfzyfztz varchar,
    f_dwzyfztz varchar,
    f_createtime timestamp,
    f_updatetime timestamp,
    f_qx varchar,
    f_xzj_code varchar,
    f_cj_code varchar,
    f_qx_code varchar,
    primary key (f_id)
);

create table if not exists tb_skgldzgbdjb (
    f_id varchar,
    f_xh varchar,
    f_name varchar,
    f_phone varchar,
    f_lbqy varchar,
    f_url varchar,
    f_bz varchar,
    f_tbr varchar,
    f_tbsj timestamp,
    f_tbdw varchar,
    f_zfzyfztz varchar,
    f_dwzyfztz varchar,
    f_createtime timestamp,
    f_updatetime timestamp,
    f_qx varchar,
    f_xzj varchar,
    f_cj varchar,
    f_zw varchar,
    f_xzj_code varchar,
    f_cj_code varchar,
    f_qx_code varchar,
    primary key (f_id)
);

create table if not exists tb_zdrydjb (
    f_id varchar,
    f_xh varchar,
    f_xzj varchar,
    f_cj varchar,
    f_mc varchar,
    f_sfzh varchar,
    f_lxdh varchar,
    f_rylb varchar,
    f_url varchar,
    f_bz varchar,
    f_tbr varchar,
    f_tbsj timestamp,
    f_tbdw varchar,
    f_zfzyfztz varchar,
    f_dwzyfztz varchar,
    f_createtime timestamp,
    f_updatetime timestamp,
    f_qx varchar,
    f_xzj_code varchar,
    f_cj_code varchar,
    f_qx_code varchar,
    primary key (f_id)
);

create table if not exists tb_ks_ckqdata (
    id varchar,
    ksfl varchar,
    xzqhdm varchar,
    xzqhmc varchar,
    ckxkzh varchar,
    ckqr varchar,
    ksmc varchar,
    jjlx varchar,
    kckz varchar,
    kcfs varchar,
    zylj varchar,
    djzj varchar,
    scgm varchar,
    djmj double precision,
    cksjstart timestamp,
    cksjend timestamp,
    mj double precision,
    shape geometry,
    primary key (id)
);

create table if not exists tb_ks_main (
    id varchar,
    ksfl varchar,
    xzqhdm varchar,
    xzqhmc varchar,
    kqfldm varchar,
    kqflmc varchar,
    nodename varchar,
    tablename varchar,
    tableid varchar,
    primary key (id)
);

create table if not exists tb_app_fj (
    f_id varchar,
    f_galleryid varchar,
    f_type integer,
    f_time varchar,
    f_lon double precision,
    f_lat double precision,
    f_azimuth varchar,
    f_pitch varchar,
    f_shape varchar,
    f_videorecord varchar,
    f_serverpath varchar,
    f_mediatimelength integer,
    f_mediasize double precision,
    f_fileid varchar,
    f_downloadurl varchar,
    f_mark integer,
    f_typetype integer,
    f_username varchar,
    f_file_name varchar,
    f_state integer,
    f_operuid bigint,
    f_opertime timestamp,
    primary key (f_id)
);

create table if not exists tb_app_media_process (
    f_id varchar,
    f_galleryid varchar,
    f_type integer,
    f_time varchar,
    f_lon double precision,
    f_lat double precision,
    f_azimuth varchar,
    f_pitch varchar,
    f_shape varchar,
    f_videorecord varchar,
    f_serverpath varchar,
    f_mediatimelength integer,
    f_mediasize double precision,
    f_fileid varchar,
    f_downloadurl varchar,
    f_mark integer,
    f_typetype integer,
    f_username varchar,
    f_state integer,
    f_operuid bigint,
    f_opertime timestamp,
    primary key (f_id)
);

create table if not exists tb_app_zzzg_media (
    f_id varchar,
    f_galleryid varchar,
    f_state integer,
    f_mark integer,
    primary key (f_id)
);

create table if not exists tb_delivery_task (
    f_id varchar,
    f_userid varchar,
    f_username varchar,
    f_progress integer,
    f_state varchar,
    f_describe varchar,
    f_xzqhbm varchar,
    f_total integer,
    f_filepath varchar,
    f_starttime timestamp,
    f_endtime timestamp,
    primary key (f_id)
);

create table if not exists tbtsk_approve_record (
    f_id varchar,
    f_taskid varchar,
    f_tbid varchar,
    f_stepindex integer,
    f_stepname varchar,
    f_option integer,
    f_approve_userid bigint,
    f_approve_user varchar,
    f_approve_time timestamp,
    f_nextstep integer,
    f_status integer,
    f_description varchar,
    f_remark varchar,
    f_reject_count integer,
    f_xzqdm varchar,
    f_is_revoked integer,
    f_revoke_record_id varchar,
    f_wflx varchar,
    f_extendinfo varchar,
    primary key (f_id)
);

create table if not exists tbsys_user_area (
    f_id varchar,
    f_userid bigint,
    f_regioncode varchar,
    f_state integer,
    f_createtime timestamp,
    f_updatetime timestamp,
    primary key (f_id)
);

create table if not exists tb_lzgdjf_fw (
    f_id varchar,
    f_sjbh varchar,
    f_tbid varchar,
    f_fwbh varchar,
    f_fwzl varchar,
    f_jslx integer,
    f_fwmj double precision,
    f_fwlx integer,
    f_xmmc varchar,
    f_grxm varchar,
    f_grsf varchar,
    f_sfbccm integer,
    f_dwmc varchar,
    f_tdly varchar,
    f_jfyy varchar,
    f_kgsj varchar,
    f_fwsfcs varchar,
    f_sffhyhyz varchar,
    f_yhdzyy integer,
    f_fwzdmj double precision,
    f_zygdmj double precision,
    f_zyyjjbntmj double precision,
    f_ccbdqzjdmzmj double precision,
    f_zygdlx integer,
    f_sffhcxgh varchar,
    f_sffhtdlyztghqk varchar,
    f_ydsxqk integer,
    f_myhfhgydsxyy integer,
    f_sfzcxzcf integer,
    f_sfsqfyqzzx integer,
    f_fysfsl integer,
    f_bcsm varchar,
    f_sign varchar,
    f_hjbh varchar,
    f_fwyt varchar,
    f_jsztmc varchar,
    f_jszt_xz varchar,
    f_sffpxm integer,
    f_sfsjbmymqyq integer,
    f_bmmc varchar,
    f_lyqk varchar,
    f_ybcncpdscxg integer,
    f_shape varchar,
    f_createtime varchar,
    f_lon double precision,
    f_lat double precision,
    f_dcrymc varchar,
    f_dcsj varchar,
    f_requestid varchar,
    f_needhc integer,
    f_updatetime varchar,
    f_shape_g varchar,
    f_lon_g double precision,
    f_lat_g double precision,
    f_ismain integer,
    f_xzqdm varchar,
    f_submittime varchar,
    f_sjpc varchar,
    f_status integer,
    f_hsjg varchar,
    f_zu varchar,
    f_mph varchar,
    f_ydsxqkstr varchar,
    f_xzqdmsys varchar,
    f_state integer,
    f_operuid bigint,
    f_opertime timestamp,
    f_idcard varchar,
    f_type varchar,
    f_sfhjsjxz varchar,
    f_bsympfwyy integer,
    f_nfwbh varchar,
    f_hssm varchar,
    f_fwsh varchar,
    f_xgfwbh varchar,
    f_qcstatus integer,
    f_qcresult varchar,
    f_xgcdm varchar,
    f_gjbh varchar,
    f_sfxz integer,
    f_xzsj varchar,
    f_lock integer,
    primary key (f_id)
);

create table if not exists tb_lzgdjf_fw_bcjz (
    f_id varchar,
    f_sjbh varchar,
    f_tbid varchar,
    f_fwbh varchar,
    f_fwzl varchar,
    f_jslx integer,
    f_fwmj double precision,
    f_fwlx integer,
    f_xmmc varchar,
    f_grxm varchar,
    f_grsf varchar,
    f_sfbccm integer,
    f_dwmc varchar,
    f_tdly varchar,
    f_jfyy varchar,
    f_kgsj varchar,
    f_fwsfcs varchar,
    f_sffhyhyz varchar,
    f_yhdzyy integer,
    f_fwzdmj double precision,
    f_zygdmj double precision,
    f_zyyjjbntmj double precision,
    f_ccbdqzjdmzmj double precision,
    f_zygdlx integer,
    f_sffhcxgh varchar,
    f_sffhtdlyztghqk varchar,
    f_ydsxqk integer,
    f_myhfhgydsxyy integer,
    f_sfzcxzcf integer,
    f_sfsqfyqzzx integer,
    f_fysfsl integer,
    f_bcsm varchar,
    f_sign varchar,
    f_fwyt varchar,
    f_jsztmc varchar,
    f_jszt_xz varchar,
    f_sffpxm integer,
    f_sfsjbmymqyq integer,
    f_bmmc varchar,
    f_lyqk varchar,
    f_ybcncpdscxg integer,
    f_shape varchar,
    f_createtime varchar,
    f_lon double precision,
    f_lat double precision,
    f_dcrymc varchar,
    f_dcsj varchar,
    f_requestid varchar,
    f_needhc integer,
    f_updatetime varchar,
    f_shape_g varchar,
    f_lon_g double precision,
    f_lat_g double precision,
    f_ismain integer,
    f_xzqdm varchar,
    f_submittime varchar,
    f_sjpc varchar,
    f_status integer,
    f_hsjg varchar,
    f_zu varchar,
    f_mph varchar,
    f_ydsxqkstr varchar,
    f_xzqdmsys varchar,
    f_state integer,
    f_operuid bigint,
    f_opertime timestamp,
    f_idcard varchar,
    f_type varchar,
    f_sfhjsjxz varchar,
    f_bsympfwyy integer,
    f_nfwbh varchar,
    f_hssm varchar,
    f_fwsh varchar,
    f_xgfwbh varchar,
    f_qcstatus integer,
    f_qcresult varchar,
    f_xgcdm varchar,
    f_gjbh varchar,
    primary key (f_id)
);

create table if not exists tb_lzgdjf_fw_bcmp (
    f_id varchar,
    f_sjbh varchar,
    f_tbid varchar,
    f_fwbh varchar,
    f_fwzl varchar,
    f_jslx integer,
    f_fwmj double precision,
    f_fwlx integer,
    f_xmmc varchar,
    f_grxm varchar,
    f_grsf varchar,
    f_sfbccm integer,
    f_dwmc varchar,
    f_tdly varchar,
    f_jfyy varchar,
    f_kgsj varchar,
    f_fwsfcs varchar,
    f_sffhyhyz varchar,
    f_yhdzyy integer,
    f_fwzdmj double precision,
    f_zygdmj double precision,
    f_zyyjjbntmj double precision,
    f_ccbdqzjdmzmj double precision,
    f_zygdlx integer,
    f_sffhcxgh varchar,
    f_sffhtdlyztghqk varchar,
    f_ydsxqk integer,
    f_myhfhgydsxyy integer,
    f_sfzcxzcf integer,
    f_sfsqfyqzzx integer,
    f_fysfsl integer,
    f_bcsm varchar,
    f_sign varchar,
    f_fwyt varchar,
    f_jsztmc varchar,
    f_jszt_xz varchar,
    f_sffpxm integer,
    f_sfsjbmymqyq integer,
    f_bmmc varchar,
    f_lyqk varchar,
    f_ybcncpdscxg integer,
    f_shape varchar,
    f_createtime varchar,
    f_lon double precision,
    f_lat double precision,
    f_dcrymc varchar,
    f_dcsj varchar,
    f_requestid varchar,
    f_needhc integer,
    f_updatetime varchar,
    f_shape_g varchar,
    f_lon_g double precision,
    f_lat_g double precision,
    f_ismain integer,
    f_xzqdm varchar,
    f_submittime varchar,
    f_sjpc varchar,
    f_status integer,
    f_hsjg varchar,
    f_zu varchar,
    f_mph varchar,
    f_ydsxqkstr varchar,
    f_xzqdmsys varchar,
    f_state integer,
    f_operuid bigint,
    f_opertime timestamp,
    f_idcard varchar,
    f_type varchar,
    f_sfhjsjxz varchar,
    f_bsympfwyy integer,
    f_nfwbh varchar,
    f_hssm varchar,
    f_fwsh varchar,
    f_xgfwbh varchar,
    f_qcstatus integer,
    f_qcresult varchar,
    f_xgcdm varchar,
    f_gjbh varchar,
    f_sfxz integer,
    f_xzsj varchar,
    f_tbbh varchar,
    f_mpjg integer,
    f_glfwid varchar,
    f_latest_approve_opinion integer,
    f_gll real,
    f_glmj varchar,
    f_lock integer,
    primary key (f_id)
);

create table if not exists tb_lzgdjf_tb (
    f_id varchar,
    f_tbbh varchar,
    f_fwzl varchar,
    f_tbmj double precision,
    f_sffz integer,
    f_bizid varchar,
    f_xzqdmsys varchar,
    f_status integer,
    f_reject integer,
    f_ismycreate integer,
    f_sjpc varchar,
    f_createtime varchar,
    f_userid varchar,
    f_mpjg integer,
    f_bzqczzfwyy varchar,
    f_shape varchar,
    f_requestid varchar,
    f_xzqdm varchar,
    f_updatetime varchar,
    f_sjbh varchar,
    f_type varchar,
    f_submittime varchar,
    f_hsjg varchar,
    f_hssm varchar,
    f_xzqmc varchar,
    f_pddlmc varchar,
    f_gddlmc varchar,
    f_yxtzdm varchar,
    f_latest_approve_opinion integer,
    f_hbsjtb varchar,
    f_sjwp varchar,
    f_wpnf varchar,
    f_sjxz varchar,
    f_jrsh integer,
    f_kfqmp integer,
    f_bcsm varchar,
    f_jslx varchar,
    f_nxzdm varchar,
    f_dcxf varchar,
    f_group integer,
    f_groupuid bigint,
    f_grouptime timestamp,
    f_sflz integer,
    f_lzruid bigint,
    f_lztime timestamp,
    f_bdzt integer,
    f_gjbh varchar,
    f_hjbh varchar,
    f_hjdgjbh varchar,
    f_xzwf integer,
    f_sign varchar,
    f_by3 varchar,
    f_cjbh varchar,
    f_ngjbh varchar,
    f_lock integer,
    primary key (f_id)
);

create table if not exists tb_lzgdjf_tb_bcjz (
    f_id varchar,
    f_tbbh varchar,
    f_fwzl varchar,
    f_tbmj double precision,
    f_sffz integer,
    f_bizid varchar,
    f_xzqdmsys varchar,
    f_status integer,
    f_reject integer,
    f_ismycreate integer,
    f_sjpc varchar,
    f_createtime varchar,
    f_userid varchar,
    f_mpjg integer,
    f_sign varchar,
    f_bzqczzfwyy varchar,
    f_shape varchar,
    f_requestid varchar,
    f_xzqdm varchar,
    f_updatetime varchar,
    f_sjbh varchar,
    f_type varchar,
    f_submittime varchar,
    f_hsjg varchar,
    f_hssm varchar,
    f_xzqmc varchar,
    f_pddlmc varchar,
    f_gddlmc varchar,
    f_yxtzdm varchar,
    f_latest_approve_opinion integer,
    f_hbsjtb varchar,
    f_sjwp varchar,
    f_wpnf varchar,
    f_sjxz varchar,
    f_jrsh integer,
    f_kfqmp integer,
    f_bcsm varchar,
    f_jslx varchar,
    f_nxzdm varchar,
    f_dcxf varchar,
    f_group integer,
    f_groupuid bigint,
    f_grouptime timestamp,
    f_sflz integer,
    f_lzruid bigint,
    f_lztime timestamp,
    f_relateid varchar,
    f_isnync integer,
    f_isdel varchar,
    f_deltime varchar,
    f_del_userid varchar,
    primary key (f_id)
);

create table if not exists tb_lzgdjf_tb_bcmp (
    f_id varchar,
    f_tbbh varchar,
    f_fwzl varchar,
    f_tbmj double precision,
    f_sffz integer,
    f_bizid varchar,
    f_xzqdmsys varchar,
    f_status integer,
    f_reject integer,
    f_ismycreate integer,
    f_sjpc varchar,
    f_createtime varchar,
    f_userid varchar,
    f_mpjg integer,
    f_bzqczzfwyy varchar,
    f_shape varchar,
    f_requestid varchar,
    f_xzqdm varchar,
    f_updatetime varchar,
    f_sjbh varchar,
    f_type varchar,
    f_submittime varchar,
    f_hsjg varchar,
    f_hssm varchar,
    f_xzqmc varchar,
    f_pddlmc varchar,
    f_gddlmc varchar,
    f_yxtzdm varchar,
    f_latest_approve_opinion integer,
    f_hbsjtb varchar,
    f_sjwp varchar,
    f_wpnf varchar,
    f_sjxz varchar,
    f_jrsh integer,
    f_kfqmp integer,
    f_bcsm varchar,
    f_jslx varchar,
    f_nxzdm varchar,
    f_dcxf varchar,
    f_group integer,
    f_groupuid bigint,
    f_grouptime timestamp,
    f_sflz integer,
    f_lzruid bigint,
    f_lztime timestamp,
    f_bdzt integer,
    f_gjbh varchar,
    f_jsnd varchar,
    f_statustr varchar,
    f_lock integer,
    primary key (f_id)
);

create table if not exists tb_tb_audit_config (
    f_id varchar,
    f_level integer,
    f_rolelevel integer,
    f_submitlevel integer,
    f_rolename varchar,
    f_status integer,
    f_xh integer,
    f_ywid varchar,
    primary key (f_id)
);

create table if not exists tb_czxx_check (
    f_id varchar,
    f_czxx_id varchar,
    f_tbid varchar,
    f_check_time varchar,
    f_check_userid bigint,
    f_check_record varchar,
    f_check_status bigint,
    f_check_result bigint,
    f_check_count bigint,
    primary key (f_id)
);

create table if not exists tb_czxx_check_fjyd (
    f_id varchar,
    f_czxx_id varchar,
    f_tbid varchar,
    f_check_time varchar,
    f_check_userid bigint,
    f_check_record varchar,
    f_check_status bigint,
    f_check_result bigint,
    f_check_count bigint,
    primary key (f_id)
);

create table if not exists tb_dpf_fw (
    f_id varchar,
    f_tbid varchar,
    f_xzqdmsys varchar,
    f_tbmj double precision,
    f_fbbh varchar,
    f_ismain integer,
    f_shape varchar,
    f_bz varchar,
    f_wtlx integer,
    f_wgwtfl integer,
    f_wgjsmj double precision,
    f_wgzdmj double precision,
    f_cslx integer,
    f_sfny integer,
    f_ptgbyt integer,
    f_ptcbmj double precision,
    f_wczg integer,
    f_wcfl integer,
    f_ysyysx integer,
    f_hfscmj double precision,
    f_requestid varchar,
    f_centerx double precision,
    f_centery double precision,
    f_wrryname varchar,
    f_sign varchar,
    f_submittime timestamp,
    f_tbpd integer,
    primary key (f_id)
);

create table if not exists tb_dpf_tb (
    f_id varchar,
    f_tbbh varchar,
    f_tbmj double precision,
    f_xzqdmsys varchar,
    f_shape varchar,
    f_status integer,
    f_bz varchar,
    f_ismycreate integer,
    f_createtime timestamp,
    f_userid bigint,
    f_yw varchar,
    f_centerx double precision,
    f_centery double precision,
    f_sjbh varchar,
    f_requestid varchar,
    f_sffz integer,
    f_opuserid bigint,
    f_updatetime timestamp,
    f_latestapprove integer,
    f_xmztmc varchar,
    f_jsdd varchar,
    f_wgjszmj double precision,
    f_wgzdzmj double precision,
    f_wgwtzgs integer,
    f_xmfzr varchar,
    f_lxfs varchar,
    f_cfrs integer,
    f_laccs integer,
    f_sars integer,
    f_tbpdstr varchar,
    f_jwlaccs integer,
    f_tbpd integer,
    f_glid varchar,
    primary key (f_id)
);

create table if not exists tb_jlwf_fw (
    f_id varchar,
    f_sjbh varchar,
    f_tbid varchar,
    f_fwbh varchar,
    f_fwzl varchar,
    f_jslx integer,
    f_fwmj double precision,
    f_fwlx integer,
    f_xmmc varchar,
    f_grxm varchar,
    f_grsf varchar,
    f_sfbccm integer,
    f_dwmc varchar,
    f_tdly varchar,
    f_jfyy varchar,
    f_kgsj varchar,
    f_fwsfcs varchar,
    f_sffhyhyz varchar,
    f_yhdzyy integer,
    f_fwzdmj double precision,
    f_zygdmj double precision,
    f_zyyjjbntmj double precision,
    f_ccbdqzjdmzmj double precision,
    f_zygdlx integer,
    f_sffhcxgh varchar,
    f_sffhtdlyztghqk varchar,
    f_ydsxqk integer,
    f_myhfhgydsxyy integer,
    f_sfzcxzcf integer,
    f_sfsqfyqzzx integer,
    f_fysfsl integer,
    f_bcsm varchar,
    f_sign varchar,
    f_fwyt varchar,
    f_jsztmc varchar,
    f_jszt_xz varchar,
    f_sffpxm integer,
    f_sfsjbmymqyq integer,
    f_bmmc varchar,
    f_lyqk varchar,
    f_ybcncpdscxg integer,
    f_shape varchar,
    f_createtime varchar,
    f_lon double precision,
    f_lat double precision,
    f_dcrymc varchar,
    f_dcsj varchar,
    f_requestid varchar,
    f_needhc integer,
    f_updatetime varchar,
    f_shape_g varchar,
    f_lon_g double precision,
    f_lat_g double precision,
    f_ismain integer,
    f_xzqdm varchar,
    f_submittime varchar,
    f_sjpc varchar,
    f_status integer,
    f_hsjg varchar,
    f_zu varchar,
    f_mph varchar,
    f_ydsxqkstr varchar,
    f_xzqdmsys varchar,
    f_state integer,
    f_operuid bigint,
    f_opertime timestamp,
    f_idcard varchar,
    type varchar,
    f_sfhjsjxz varchar,
    f_bsympfwyy integer,
    f_nfwbh varchar,
    f_hssm varchar,
    f_fwsh varchar,
    f_xgfwbh varchar,
    f_qcstatus integer,
    f_qcresult varchar,
    f_xgcdm varchar,
    f_gjbh varchar,
    f_tbmj double precision,
    f_wflx integer,
    f_zgfs varchar,
    f_wfjzs integer,
    f_ccjzmj double precision,
    f_hftdyzmj double precision,
    f_hfgdmj double precision,
    f_hfjbntmj double precision,
    f_sfwczg integer,
    f_jhwcsj timestamp,
    f_yjlx integer,
    f_type varchar,
    primary key (f_id)
);

create table if not exists tb_jlwf_tb (
    f_id varchar,
    f_tbbh varchar,
    f_glid varchar,
    f_fwzl varchar,
    f_tbmj double precision,
    f_sffz integer,
    f_bizid varchar,
    f_xzqdmsys varchar,
    f_status integer,
    f_reject integer,
    f_ismycreate integer,
    f_sjpc varchar,
    f_createtime varchar,
    f_userid varchar,
    f_mpjg integer,
    f_bzqczzfwyy varchar,
    f_shape varchar,
    f_requestid varchar,
    f_xzqdm varchar,
    f_updatetime varchar,
    f_sjbh varchar,
    f_type varchar,
    f_submittime varchar,
    f_hsjg varchar,
    f_hssm varchar,
    f_xzqmc varchar,
    f_pddlmc varchar,
    f_gddlmc varchar,
    f_yxtzdm varchar,
    f_latest_approve_opinion integer,
    f_hbsjtb varchar,
    f_sjwp varchar,
    f_wpnf varchar,
    f_sjxz varchar,
    f_jrsh integer,
    f_kfqmp integer,
    f_bcsm varchar,
    f_jslx varchar,
    f_nxzdm varchar,
    f_dcxf varchar,
    primary key (f_id)
);

create table if not exists tb_lzgdjf_czxx (
    f_id varchar,
    f_tbid varchar,
    f_nczcs integer,
    f_fill_userid varchar,
    f_fill_time varchar,
    f_update_time varchar,
    f_isreport integer,
    f_check_count integer,
    f_czjg integer,
    f_pzwh varchar,
    f_yslx integer,
    f_bz varchar,
    f_czsj varchar,
    f_ysr varchar,
    f_yssj varchar,
    f_cqpp integer,
    f_sjlx integer,
    f_sjxz integer,
    f_dfnczcs integer,
    f_sffpxm integer,
    f_sffhgh integer,
    f_qksm varchar,
    primary key (f_id)
);

create table if not exists tb_lzgdjf_czxx_fjyd (
    f_id varchar,
    f_tbid varchar,
    f_nczcs integer,
    f_czjg integer,
    f_pzwh varchar,
    f_yslx integer,
    f_bz varchar,
    f_czsj varchar,
    f_ysr varchar,
    f_yssj varchar,
    f_cqpp integer,
    f_sjlx integer,
    f_sjxz integer,
    f_dfnczcs integer,
    f_sffpxm integer,
    f_sffhgh integer,
    f_qksm varchar,
    f_check_count integer,
    f_isreport integer,
    f_fill_userid varchar,
    f_fill_time varchar,
    f_update_time varchar,
    primary key (f_id)
);

create table if not exists tb_xzwf_fw (
    f_id varchar,
    f_tbid varchar,
    f_xzqdmsys varchar,
    f_tbmj double precision,
    f_wftbbh varchar,
    f_xsly integer,
    f_jsxz integer,
    f_wfzt varchar,
    f_sfzdxm integer,
    f_zdlx integer,
    f_zmj double precision,
    f_gdmj double precision,
    f_yjjbntmj double precision,
    f_sdtzs integer,
    f_sdsj timestamp,
    f_zzqk integer,
    f_sfla integer,
    f_lasj timestamp,
    f_lawh varchar,
    f_sfxdcftzs integer,
    f_sfysqtbm integer,
    f_qtbmmc varchar,
    f_cftzssj timestamp,
    f_fkje double precision,
    f_fklsqk varchar,
    f_mswfsdje double precision,
    f_mswfsdqk varchar,
    f_mswfjzmj double precision,
    f_mswfjzmjqk varchar,
    f_ccwfjzmj double precision,
    f_ccwfjzmjqk varchar,
    f_hftdymmj double precision,
    f_hftdymqk varchar,
    f_xzcfqt varchar,
    f_sfja integer,
    f_cczgqk integer,
    f_sfzglsdw integer,
    f_wrryname varchar,
    f_sign varchar,
    f_submittime timestamp,
    f_ismian integer,
    f_isdel integer,
    f_shape varchar,
    f_tbpd integer,
    f_requestid varchar,
    f_centerx double precision,
    f_centery double precision,
    f_qtydqk integer,
    f_fssj timestamp,
    f_fxsj timestamp,
    f_bz varchar,
    primary key (f_id)
);

create table if not exists tb_xzwf_tb (
    f_id varchar,
    f_tbbh varchar,
    f_shi varchar,
    f_tbmj double precision,
    f_gdmj double precision,
    f_sfkj integer,
    f_bz varchar,
    f_xzqdmsys varchar,
    f_shape varchar,
    f_status integer,
    f_ismycreate integer,
    f_createtime timestamp,
    f_userid bigint,
    f_yw varchar,
    f_centerx double precision,
    f_centery double precision,
    f_tbyjjbntmj double precision,
    f_ktzdlmj double precision,
    f_sffz integer,
    f_sjbh varchar,
    f_requestid varchar,
    f_opuserid bigint,
    f_updatetime timestamp,
    f_latestapprove integer,
    f_xjshyj integer,
    f_xjshry varchar,
    f_xjshsj timestamp,
    f_xjshbz varchar,
    f_sjshyj integer,
    f_sjshry varchar,
    f_sjshsj timestamp,
    f_sjshbz varchar,
    f_shengjshyj integer,
    f_shengjshry varchar,
    f_shengjshsj timestamp,
    f_shengjshbz varchar,
    f_fldm varchar,
    f_tbpdstr varchar,
    primary key (f_id)
);

create table if not exists tb_ydjc_fw (
    f_id varchar,
    f_tbid varchar,
    f_xzqdmsys varchar,
    f_tbmj double precision,
    f_dkh varchar,
    f_dkfzh varchar,
    f_zyjjbntmj double precision,
    f_zgdmj double precision,
    f_wfzt varchar,
    f_wfztxz integer,
    f_jsxz integer,
    f_wflx integer,
    f_ccqk integer,
    f_sfyjqtbmcl integer,
    f_yjsj timestamp,
    f_cljg varchar,
    f_flaclsm varchar,
    f_hftdymmj double precision,
    f_ccjzwmj double precision,
    f_fgdwmj double precision,
    f_fgdwsj timestamp,
    f_fgrdjg varchar,
    f_ysfzr varchar,
    f_sfxcfx integer,
    f_fxsj timestamp,
    f_sfxdtgtzs integer,
    f_xdsj timestamp,
    f_sfbg integer,
    f_bgsj timestamp,
    f_wh varchar,
    f_sfbtjtz integer,
    f_sbsj timestamp,
    f_xh varchar,
    f_sflzdw integer,
    f_sfzglsdw integer,
    f_bz varchar,
    f_wrryname varchar,
    f_sign varchar,
    f_submittime timestamp,
    f_status integer,
    f_ismian integer,
    f_isdel integer,
    f_shape varchar,
    f_sfdc integer,
    f_requestid varchar,
    f_centerx double precision,
    f_centery double precision,
    primary key (f_id)
);

create table if not exists tb_ydjc_tb (
    f_id varchar,
    f_tbbh varchar,
    f_shi varchar,
    f_xian varchar,
    f_jqyx varchar,
    f_dqyx varchar,
    f_lxmc varchar,
    f_type integer,
    f_bz varchar,
    f_shape varchar,
    f_xzqdmsys varchar,
    f_opuserid bigint,
    f_updatetime timestamp,
    f_status integer,
    f_ismycreate integer,
    f_createtime timestamp,
    f_userid bigint,
    f_yw varchar,
    f_tbmj double precision,
    f_centerx double precision,
    f_centery double precision,
    f_sffz integer,
    f_sfdc integer,
    f_sjbh varchar,
    f_requestid varchar,
    primary key (f_id)
);

create table if not exists tb_yw_items (
    f_id varchar,
    f_bizid varchar,
    f_state integer,
    f_type integer,
    f_xh integer,
    primary key (f_id)
);

create table if not exists tb_app_media_gj (
    id varchar,
    jym varchar,
    arg varchar,
    fjysgd varchar,
    fjyskd varchar,
    latitude varchar,
    longitude varchar,
    layername varchar,
    lysb varchar,
    psfyj varchar,
    pshgj varchar,
    psjd varchar,
    psjj varchar,
    psry varchar,
    pssj varchar,
    querytype varchar,
    tbybh varchar,
    tcbm varchar,
    xzqdm varchar,
    zsdm varchar,
    url varchar,
    sourceurl varchar,
    size double precision,
    primary key (id)
);

create table if not exists tb_doc (
    f_id varchar,
    f_path varchar,
    f_isforce integer,
    f_version varchar,
    primary key (f_id)
);

create table if not exists tb_drone_meta (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_drone_user_media (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_ft_application (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_ft_application_to_business (
    f_id varchar,
    f_systemid varchar,
    f_identityid varchar,
    primary key (f_id)
);

create table if not exists tb_ft_application_to_system (
    f_id varchar,
    f_appkey varchar,
    f_description varchar,
    primary key (f_id)
);

create table if not exists tbtsk_task_ntzy_project (
    f_id varchar,
    f_name varchar,
    f_rank varchar,
    f_prnature varchar,
    f_cybgsjnf integer,
    f_createtime timestamp,
    f_agentcom varchar,
    f_creditno varchar,
    f_projtype varchar,
    f_submission varchar,
    f_projslx varchar,
    f_ssnydyt varchar,
    f_xmmj numeric,
    f_zymj numeric,
    f_bz varchar,
    f_ywid varchar,
    f_tableid varchar,
    f_xzqmc varchar,
    f_xzqdm varchar,
    usetype varchar,
    f_xmbh varchar,
    f_boundary varchar,
    f_shape geometry(Geometry,4490),
    f_submit_status varchar,
    f_check_status varchar,
    f_check_time varchar,
    f_check_message varchar,
    f_check_id varchar,
    f_kqybh integer,
    f_biz_id varchar,
    f_red_line_boundary varchar,
    f_red_line_shape geometry(Geometry,4490),
    f_destory_gzc_boundary varchar,
    f_destory_gzc_shape geometry(Geometry,4490),
    f_destory_jbnt_boundary varchar,
    f_destory_jbnt_shape geometry(Geometry,4490),
    f_bound_boundary varchar,
    f_bound_shape geometry(Geometry,4490),
    primary key (f_id)
);

create table if not exists tb_tb_attach_file (
    f_id varchar,
    f_bizid varchar,
    f_tbid varchar,
    f_level integer,
    primary key (f_id)
);

create table if not exists tbtsk_task_ntzy_project_history (
    f_id varchar,
    f_name varchar,
    f_rank varchar,
    f_prnature varchar,
    f_cybgsjnf integer,
    f_createtime timestamp,
    f_agentcom varchar,
    f_projtype varchar,
    f_submission varchar,
    f_projslx varchar,
    f_ssnydyt varchar,
    f_xmmj numeric,
    f_zymj numeric,
    f_bz varchar,
    f_tableid varchar,
    f_xzqmc varchar,
    f_xzqdm varchar,
    f_usetype varchar,
    f_boundary varchar,
    f_shape geometry(Geometry,4490),
    f_submit_status varchar,
    f_check_status varchar,
    f_check_time varchar,
    f_check_message varchar,
    f_check_id varchar,
    f_biz_id varchar,
    f_table_name varchar,
    f_kqybh integer,
    f_red_line_boundary varchar,
    f_red_line_shape geometry(Geometry,4490),
    f_creditno varchar,
    f_destory_gzc_boundary varchar,
    f_destory_gzc_shape geometry(Geometry,4490),
    f_destory_jbnt_boundary varchar,
    f_destory_jbnt_shape geometry(Geometry,4490),
    f_ywid varchar,
    f_xmwz varchar,
    f_lsydmj double precision,
    f_zjbntmj double precision,
    f_sysjq varchar,
    f_sysjz varchar,
    f_pzsj varchar,
    f_jcyscbh varchar,
    f_sfzyjbnt varchar,
    f_bgcshrq varchar,
    f_ydwz varchar,
    f_ydzgm varchar,
    f_synydmj double precision,
    f_bgqk varchar,
    f_scsjq varchar,
    f_scsjz varchar,
    f_zy_xj double precision,
    f_bh_xj double precision,
    f_bgcsrk varchar,
    f_sfzjbnt integer,
    f_xmtydm varchar,
    f_sfkqx varchar,
    f_newid varchar,
    f_zxzqdm varchar,
    f_cxzqmc varchar,
    f_bound_boundary varchar,
    f_bound_shape geometry(Geometry,4490),
    f_xmyt varchar,
    f_sfonemj double precision,
    f_zygdmj double precision,
    f_phgzcmj double precision,
    f_xmbh varchar,
    primary key (f_id)
);

create table if not exists tb_business_statistics (
    f_id varchar,
    f_name varchar,
    f_data varchar,
    f_type varchar,
    f_update_time timestamp,
    f_next_update_time timestamp,
    f_time_type integer,
    f_interval_time integer,
    f_status integer,
    f_remark varchar,
    f_sqlscript varchar,
    primary key (f_id)
);

create table if not exists tb_tb_fav_policy (
    f_id varchar,
    f_pid varchar,
    f_userid bigint,
    primary key (f_id)
);

create table if not exists tb_policy (
    f_id varchar,
    f_name varchar,
    f_xxjb varchar,
    f_fbjg varchar,
    f_fbsj timestamp,
    f_sxzt varchar,
    f_url varchar,
    f_type integer,
    f_orgs varchar,
    f_userids varchar,
    f_push_time varchar,
    primary key (f_id)
);

create table if not exists tb_schedule_record (
    f_id varchar,
    f_type varchar,
    f_logo varchar,
    f_sender varchar,
    f_receiver varchar,
    f_starttime timestamp,
    f_endtime timestamp,
    f_devicetype varchar,
    f_deviceext varchar,
    f_status varchar,
    f_senduserid varchar,
    f_receiveuserid varchar,
    f_channelid varchar,
    f_state varchar,
    f_url varchar,
    primary key (f_id)
);

create table if not exists tb_schedule_target (
    f_id varchar,
    f_type varchar,
    f_linkid varchar,
    f_taskid varchar,
    f_tbid varchar,
    f_location varchar,
    f_tbbh varchar,
    f_jl varchar,
    f_yj varchar,
    f_createtime timestamp,
    primary key (f_id)
);

-- dispatch (TbScheduleRecordServiceImpl): latest track points of drones, drone live channels (users' points: tb_devicetrack)
create table if not exists tb_drone_devicetrack (
    f_sn varchar,
    f_lon double precision,
    f_lat double precision,
    f_updatetime timestamp
);

create table if not exists tb_drone_live_channel (
    f_sn varchar
);

create table if not exists tb_tb_tsk_task_wpzf_wftb (
    f_id varchar,
    f_taskid varchar,
    f_wfxwid varchar,
    f_tbid varchar,
    primary key (f_id)
);

create table if not exists tbsys_bhmanager (
    f_id varchar,
    f_tablename varchar,
    f_fieldname varchar,
    f_paramkey varchar,
    f_current integer,
    f_start integer,
    f_step integer,
    primary key (f_id)
);

create table if not exists tb_tbsys_user_subject_rel (
    f_id bigint,
    f_subjectuserid varchar,
    f_userid bigint,
    f_phonenumber varchar,
    f_miduserid varchar,
    primary key (f_id)
);

create table if not exists tbsys_user_track_record_line (
    f_id varchar,
    f_userid bigint,
    f_batch varchar,
    f_starttime timestamp,
    f_endtime timestamp,
    f_time timestamp,
    f_shape geometry(Geometry,4490),
    primary key (f_id)
);

create table if not exists tbtsk_application_api (
    f_id varchar,
    f_namespace varchar,
    f_apiname varchar,
    f_tableid varchar,
    f_sqlfilterstr varchar,
    f_desc varchar,
    f_status integer,
    f_primary varchar,
    f_auto_create integer,
    f_admin bigint,
    f_send varchar,
    f_assigntotask varchar,
    primary key (f_id)
);

create table if not exists tb_tbtsk_autoimport_rel (
    f_id varchar,
    f_objectid varchar,
    f_tag varchar,
    primary key (f_id)
);

create table if not exists tbtsk_push_honeycomb_config (
    f_id varchar,
    f_taskid varchar,
    f_namespaceid varchar,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tbtsk_push_honeycomb_record (
    f_id varchar,
    f_taskid varchar,
    f_tbid varchar,
    f_createtime timestamp,
    f_userid bigint,
    f_status varchar,
    f_batchid varchar,
    primary key (f_id)
);

create table if not exists tbtsk_result_share (
    f_id varchar,
    f_status integer,
    f_create_time timestamp,
    primary key (f_id)
);

create table if not exists tb_report_record (
    f_id varchar,
    primary key (f_id)
);

create table if not exists static_fxyj_yjbb (
    f_id varchar,
    f_xzqdm varchar,
    f_xzqmc varchar,
    f_yj varchar,
    f_zddx_num varchar,
    f_zddx_wfwgmj varchar,
    f_zddx_yzgmj varchar,
    f_zddx_yj varchar,
    f_fnh_wfwgmj varchar,
    f_fnh_yzgmj varchar,
    f_fnh_yj varchar,
    f_yjjbntflh_wfwgmj varchar,
    f_yjjbntflh_yzgmj varchar,
    f_yjjbntflh_yj varchar,
    f_ytzlpj_fnh varchar,
    f_ytzlpj_yjjbntflh varchar,
    f_wfzgpj_fnhpercent varchar,
    f_wfzgpj_yjjbntflhpercent varchar,
    f_wfzgpj_fnhscore varchar,
    f_wfzgpj_yjjbntflhscore varchar,
    f_sumscore varchar,
    f_createtime timestamp,
    f_fnh_wfwgnum varchar,
    f_fnh_yzgnum varchar,
    f_yjjbntflh_wfwgnum varchar,
    f_yjjbntflh_yzgnum varchar,
    f_wfqk_xzwt_sumnum varchar,
    f_wfqk_xzwt_summj varchar,
    f_wfqk_xzwt_fnhnum varchar,
    f_wfqk_xzwt_fnhmj varchar,
    f_wfqk_xzwt_flhnum varchar,
    f_wfqk_xzwt_flhmj varchar,
    f_wfqk_xzwt_flhynmj varchar,
    f_zgqk_xzwt_sumnum varchar,
    f_zgqk_xzwt_summj varchar,
    f_zgqk_xzwt_sumyzgpercent varchar,
    f_zgqk_xzwt_fnhnum varchar,
    f_zgqk_xzwt_fnhmj varchar,
    f_zgqk_xzwt_fnhyzgpercent varchar,
    f_zgqk_xzwt_flhnum varchar,
    f_zgqk_xzwt_flhmj varchar,
    f_zgqk_xzwt_flhyzgpercent varchar,
    f_yjtx_sumyzgpercent varchar,
    f_yjtx_pm varchar,
    f_yjtx_yj varchar,
    primary key (f_id)
);

create table if not exists static_fxyj_yjbb2 (
    f_id varchar,
    f_xzqdm varchar,
    f_xzqmc varchar,
    f_khdf varchar,
    f_pm varchar,
    f_fxwt_score varchar,
    f_fxwt_zddxmj varchar,
    f_fxwt_zddxscore varchar,
    f_fxwt_wfwgmj varchar,
    f_fxwt_wfwgscore varchar,
    f_fxwt_gdflhmj varchar,
    f_fxwt_gdflhscore varchar,
    f_wtzg_score varchar,
    f_wtzg_zddxmj varchar,
    f_wtzg_zddxscore varchar,
    f_wtzg_wfwgmj varchar,
    f_wtzg_wfwgscore varchar,
    f_wtzg_gdflhmj varchar,
    f_wtzg_gdflhscore varchar,
    f_gjdc_score varchar,
    f_gjdc_dcwtnum varchar,
    f_gjdc_dcwtscore varchar,
    f_gjdc_ldpsnum varchar,
    f_gjdc_ldpsscore varchar,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tb_drone_point (
    f_id varchar,
    f_location varchar,
    f_airportname varchar,
    f_centerx double precision,
    f_centery double precision,
    primary key (f_id)
);

create table if not exists tb_mine_large_screen (
    f_id varchar,
    f_jcsl varchar,
    f_xfxm varchar,
    f_dcyfq varchar,
    f_czks varchar,
    f_regioncode varchar,
    f_regionname varchar,
    f_centerx double precision,
    f_centery double precision,
    primary key (f_id)
);

create table if not exists tb_tb_zhdd_zdzbtj (
    f_id varchar,
    primary key (f_id)
);

create table if not exists view_fxyj (
    f_id varchar,
    f_sfwfwgwt varchar,
    f_tbmj varchar,
    f_xzqdm varchar,
    f_xzqmc varchar,
    f_wtlx varchar,
    f_gdmj varchar,
    f_yjjbntmj varchar,
    f_zglsqk varchar,
    f_xfsj varchar,
    primary key (f_id)
);

create table if not exists tb_tb_company_interaction_info (
    f_id varchar,
    f_taskcode varchar,
    f_companycode varchar,
    primary key (f_id)
);

create table if not exists sysinteraction_field_map (
    f_id varchar,
    f_field varchar,
    f_mapfield varchar,
    f_taskcode varchar,
    f_detail varchar,
    f_valuetype varchar,
    primary key (f_id)
);

create table if not exists tb_sys_interaction_record (
    f_id varchar,
    f_taskid varchar,
    f_taskcode varchar,
    f_status integer,
    f_createtime timestamp,
    primary key (f_id)
);

create table if not exists tb_tb_sysinteraction_ww_analyse_map (
    f_id varchar,
    f_templateid varchar,
    primary key (f_id)
);

create table if not exists tb_task_statistical_day (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_task_statistical_day_result (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_task_statistical_day_wj (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_tree_node (
    id bigserial,
    name varchar,
    project_id varchar,
    parent_id bigint,
    is_group boolean,
    sort_order integer,
    expanded boolean,
    data_year varchar,
    data_type varchar,
    data_url varchar,
    catalog_type integer,
    primary key (id)
);

create table if not exists tb_tb_sync_msg_process_log (
    f_id varchar,
    primary key (f_id)
);

create table if not exists tb_zhjg_approve_atlas_task (
    f_id varchar,
    primary key (f_id)
);

-- uis sync nodes (041 TbSyncUisNodeMapper create/queryAll)
create table if not exists tb_sync_uis_node (
    f_id varchar primary key,
    f_node_app_key varchar,
    f_node_filter varchar,
    f_node_desc varchar
);
