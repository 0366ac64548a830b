-- patrolclue (parts 052-056): the tables of its entities, the views its mappers read and the catalog layer
-- table its plan-scope query joins. Every statement may run again on each start.

CREATE TABLE IF NOT EXISTS intersect_result_sample (
    objectid varchar PRIMARY KEY,
    f_sourceid varchar,
    f_importid varchar,
    f_tbid varchar,
    f_sourceid_tar varchar,
    f_importid_tar varchar,
    f_tbid_tar varchar,
    f_area numeric,
    f_rate1 int4,
    f_rate2 int4
);
CREATE TABLE IF NOT EXISTS jc_case_approve (
    f_id varchar PRIMARY KEY,
    f_ajid varchar,
    f_casestage int4,
    f_reviewstage int4
);
CREATE TABLE IF NOT EXISTS jc_case_closed (
    f_id varchar PRIMARY KEY,
    f_ajid varchar
);
CREATE TABLE IF NOT EXISTS jc_case_info (
    f_id varchar PRIMARY KEY,
    f_wfid varchar
);
CREATE TABLE IF NOT EXISTS jc_case_investigation (
    f_id varchar PRIMARY KEY,
    f_ajid varchar
);
CREATE TABLE IF NOT EXISTS jc_case_landinfo (
    f_id varchar PRIMARY KEY,
    f_caseid varchar,
    f_splx int2,
    f_pzsj timestamp,
    f_pzwh varchar,
    f_pzmj varchar,
    f_qzgdmj varchar,
    f_pzjg varchar,
    f_pzjgjb varchar,
    f_gdfs varchar,
    f_jjydqk varchar
);
CREATE TABLE IF NOT EXISTS jc_case_lian (
    f_id varchar PRIMARY KEY,
    f_caseid varchar,
    f_userid int4,
    f_createtime timestamp,
    f_liantime timestamp,
    f_lajg varchar,
    f_dflrlawh varchar,
    f_syslawh varchar,
    f_laajlx varchar,
    f_ajmc varchar,
    f_dcjg varchar,
    f_bary varchar,
    f_dcsj varchar,
    f_sjwfdsr varchar,
    f_dsrqk varchar,
    f_jbss varchar,
    f_ajdx varchar
);
CREATE TABLE IF NOT EXISTS jc_case_nonlian (
    f_id varchar PRIMARY KEY,
    f_caseid varchar,
    f_dlbm varchar,
    f_sjyt varchar,
    f_sfndxzjsydwfxm int2,
    f_ssny int2,
    f_sfmsgc int2,
    f_clwf int2,
    f_msgcmc varchar,
    f_fhghqk int2,
    f_bfhghmj varchar,
    f_bfhghgdmj varchar,
    f_xmmc varchar,
    f_xmlx int2,
    f_lxpzwh varchar,
    f_lxpzjg varchar,
    f_lxjgjb int2,
    f_ygpzjg varchar,
    f_slsj timestamp,
    f_slwh varchar,
    f_lsgdzpph int2,
    f_zdbcdw int2,
    f_fhgjzc int2,
    f_cylxmc int2,
    f_flgddjjyd int2,
    f_jjqksm varchar,
    f_sjwfqk varchar,
    f_lxpzdw varchar,
    f_jjydqk varchar,
    f_wqdsxzmj varchar,
    f_wqdsxgdmj varchar,
    f_wqdsxjbntmj varchar,
    f_wqdsxsthxmj varchar,
    f_wqdsxzrbhqmj varchar,
    f_bylasfbj varchar,
    f_bjsj timestamp,
    f_jlsm varchar,
    f_ccjzw varchar,
    f_msjzw varchar,
    f_zlthtd varchar,
    f_zlthgd varchar,
    f_fmk varchar,
    f_sfyjqtbmcl varchar,
    f_yjsj timestamp,
    f_cljg varchar,
    f_cfdwqk varchar,
    f_zglsdwqk varchar
);
CREATE TABLE IF NOT EXISTS jc_case_punishment (
    f_id varchar PRIMARY KEY,
    f_trial varchar,
    f_createtime timestamp,
    f_userid int4,
    f_post varchar,
    f_type varchar,
    f_jycf varchar,
    f_cflsqk varchar
);
CREATE TABLE IF NOT EXISTS jc_case_trial (
    f_id varchar PRIMARY KEY,
    f_ajid varchar
);
CREATE TABLE IF NOT EXISTS jc_case_xzcfa (
    f_id varchar PRIMARY KEY,
    f_ajid varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_assignment_cond (
    f_id varchar PRIMARY KEY,
    f_programmeid varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_assignment_pm (
    f_id varchar PRIMARY KEY,
    f_sourceid varchar,
    f_programmename varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_duban (
    f_id varchar PRIMARY KEY,
    f_sourceid varchar,
    f_clueid varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_fields (
    f_id varchar PRIMARY KEY,
    f_tablename varchar,
    f_fieldname varchar,
    f_alias varchar,
    f_isprimary int4,
    f_fieldtype varchar,
    f_length int4,
    f_precision int4,
    f_nullable int4,
    f_defaultvalue varchar,
    f_codetableid varchar,
    f_remark varchar,
    f_order int4,
    f_tableid varchar,
    f_isbase int4,
    f_isoutwork int4,
    f_islistshow int4,
    f_iswebcheck int4,
    f_iswebedit int4,
    f_isstatis int4,
    f_metainfo varchar,
    f_displaytype int4,
    f_unique int4,
    f_fieldinneroutersys int4,
    f_autoval varchar,
    f_rulereg varchar,
    f_unit varchar,
    f_ismust int4,
    f_diclevel int4,
    f_ischopredic int4
);
CREATE TABLE IF NOT EXISTS jc_clue_filter (
    f_id varchar PRIMARY KEY,
    f_sourceid varchar,
    f_enumcode varchar,
    f_filtername varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_group (
    f_id varchar PRIMARY KEY,
    f_fieldname varchar,
    f_syscode varchar,
    f_code int4,
    f_groupcode varchar,
    f_subgroupname varchar,
    f_fieldid varchar,
    f_controltype int4,
    f_tip varchar,
    f_regexp varchar,
    f_grouporder int4,
    f_casevalue varchar,
    f_biztype int4,
    f_allowsort int2,
    f_fieldorder int4,
    f_alias varchar,
    f_tablename varchar,
    f_fieldtype varchar,
    f_subgroupcode varchar,
    f_connection varchar,
    f_tabmate varchar,
    f_visible int2,
    f_itemgroupname varchar,
    f_notnull int2
);
CREATE TABLE IF NOT EXISTS jc_clue_import_record (
    f_id varchar PRIMARY KEY,
    f_sourceid varchar,
    f_name varchar,
    f_createtime timestamp,
    f_count int4,
    f_jcsj varchar,
    f_jcmj numeric,
    f_state int4
);
CREATE TABLE IF NOT EXISTS jc_clue_import_rel (
    f_id varchar PRIMARY KEY,
    f_sourceid varchar,
    f_fieldid varchar,
    f_fieldname varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_import_task_rel (
    f_id varchar PRIMARY KEY,
    f_sourceid varchar,
    f_taskid varchar,
    f_name varchar,
    f_type varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_import_task_rel_fields (
    f_id varchar PRIMARY KEY,
    f_relid varchar,
    f_ori_fieldname varchar,
    f_ori_fieldtype varchar,
    f_ori_fieldalias varchar,
    f_tar_fieldname varchar,
    f_tar_fieldtype varchar,
    f_tar_fieldalias varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_judge (
    f_id varchar PRIMARY KEY,
    f_pdlx varchar,
    f_djdw varchar,
    f_djr varchar,
    f_djrq timestamp,
    f_jyclfs varchar,
    f_bljy varchar,
    f_pdbz varchar,
    f_pdr varchar,
    f_pdsj timestamp,
    f_userid int4,
    f_createtime timestamp,
    f_dataid varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_num (
    f_id varchar PRIMARY KEY,
    f_xzqdm varchar,
    f_type varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_push_rel (
    f_id varchar PRIMARY KEY,
    f_clue_id varchar,
    f_rel_id varchar,
    f_source_id varchar,
    f_task_id varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_source (
    f_id varchar PRIMARY KEY,
    f_name varchar,
    f_userid numeric,
    f_createtime varchar,
    f_remark varchar,
    f_state int4,
    f_tablename varchar,
    f_order int4,
    f_isneedtemple varchar,
    f_parentid varchar,
    f_level int4,
    f_templeid varchar,
    f_isgroup int2,
    f_showtype int2,
    f_importtype varchar,
    f_importfiletype varchar,
    f_appsid varchar,
    f_clueclass int4,
    f_process varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_split_map (
    f_id varchar PRIMARY KEY,
    f_programmeid varchar,
    f_map_name varchar,
    f_legend int4,
    f_ordervalue int4
);
CREATE TABLE IF NOT EXISTS jc_clue_split_map_layer (
    f_id varchar PRIMARY KEY,
    f_mapid varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_split_programme (
    f_id varchar PRIMARY KEY,
    f_sourceid varchar,
    f_programmename varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_task_rel (
    f_id varchar PRIMARY KEY,
    f_sourceid varchar,
    f_importid varchar,
    f_clueid varchar,
    f_taskid varchar,
    f_tbid varchar,
    f_createtime timestamp
);
CREATE TABLE IF NOT EXISTS jc_clue_template (
    f_id varchar PRIMARY KEY,
    f_name varchar,
    f_status varchar,
    f_appsid varchar
);
CREATE TABLE IF NOT EXISTS jc_clue_transact_record (
    f_id varchar PRIMARY KEY,
    f_sourceid varchar,
    f_clueid varchar,
    f_status int4,
    f_approve_opinion varchar,
    f_oper_userid int8,
    f_oper_name varchar,
    f_orgid varchar,
    f_orgname varchar,
    f_createtime timestamp
);
CREATE TABLE IF NOT EXISTS jc_clue_transact_user (
    f_id varchar PRIMARY KEY,
    f_transactid varchar,
    f_sourceid varchar,
    f_clueid varchar,
    f_workid int8,
    f_status int4,
    f_createtime timestamp,
    f_updatetime timestamp
);
CREATE TABLE IF NOT EXISTS jc_task_clue_judge (
    f_id varchar PRIMARY KEY,
    f_dataid varchar
);
CREATE TABLE IF NOT EXISTS jc_task_clue_landinfo (
    f_id varchar PRIMARY KEY,
    f_dataid varchar
);
CREATE TABLE IF NOT EXISTS jc_task_clue_plotinfo (
    f_id varchar PRIMARY KEY,
    f_dataid varchar
);
CREATE TABLE IF NOT EXISTS jc_wf_info (
    f_id varchar PRIMARY KEY,
    f_xsbh varchar,
    f_bjbrxm varchar,
    f_wtfssj timestamp,
    f_wtfsd varchar,
    f_wflx varchar,
    f_clueid varchar,
    f_sourceid varchar,
    f_task_id varchar,
    f_task_tb_id varchar,
    f_hcjg varchar,
    f_shyj varchar,
    f_xsly varchar,
    f_sfyxzz varchar,
    f_hcczjy varchar,
    f_fhsm varchar,
    f_fcczjy varchar,
    f_czsj varchar,
    f_sdtzwftzs varchar,
    f_sdtzwftzssj timestamp,
    f_sdgzwftzs varchar,
    f_sdgzwftzssj timestamp,
    f_zzqk varchar,
    f_hftdymmj varchar,
    f_fgdwmj varchar,
    f_fgdwsj timestamp,
    f_fgrdjg varchar,
    f_ysfzr varchar,
    f_xsbg varchar,
    f_bgwh varchar,
    f_bgsj timestamp,
    f_xscg varchar,
    f_cgwh varchar,
    f_cgsj timestamp,
    f_remark varchar
);
CREATE TABLE IF NOT EXISTS jc_wf_record (
    f_id varchar PRIMARY KEY,
    f_wfid varchar,
    f_userid int8,
    f_username varchar,
    f_content varchar,
    f_createtime timestamp
);
CREATE TABLE IF NOT EXISTS tb_data_download_record (
    f_id varchar PRIMARY KEY,
    f_name varchar,
    f_start_time timestamp,
    f_end_time timestamp,
    f_tbcount int4,
    f_picture_count int4,
    f_video_count int4,
    f_voice_count int4,
    f_type int4,
    f_attach_size float8,
    f_state int4,
    f_user_canceled int4,
    f_error_msg varchar,
    f_taskid varchar,
    f_tbids varchar,
    f_userid int8,
    f_url varchar
);
CREATE TABLE IF NOT EXISTS tb_patrol_approve_record (
    f_id varchar PRIMARY KEY,
    f_taskid varchar,
    f_tbid varchar,
    f_xcrwid varchar,
    f_option int4,
    f_approve_user varchar,
    f_approve_time timestamp,
    f_status int4,
    f_description varchar,
    f_approve_userid int8,
    f_remark varchar
);
CREATE TABLE IF NOT EXISTS tb_patrol_config (
    f_id varchar PRIMARY KEY,
    f_name varchar,
    f_starttime timestamp,
    f_endtime timestamp,
    f_createtime timestamp,
    f_userid int8,
    f_state int4,
    f_regioncode varchar,
    f_patrol_business varchar,
    f_patrol_target varchar,
    f_inspector_name varchar,
    f_inspector_level varchar,
    f_patrol_require varchar,
    f_isapprove int4,
    f_taskid varchar,
    f_patrol_freq varchar,
    f_spatialtype varchar
);
CREATE TABLE IF NOT EXISTS tb_patrol_gzqk (
    f_id varchar PRIMARY KEY,
    f_planid varchar,
    f_xsrwid varchar,
    f_xcsj timestamp,
    f_xcry varchar,
    f_xcqylx varchar,
    f_qxywlx varchar,
    f_xclx varchar,
    f_xcjbqk varchar,
    f_createtime timestamp,
    f_userid int4,
    f_status int2,
    f_xcgzsfwc int2,
    f_shbz varchar
);
CREATE TABLE IF NOT EXISTS tb_patrol_plan (
    f_id varchar PRIMARY KEY,
    f_name varchar,
    f_desc varchar,
    f_scope varchar,
    f_starttime timestamp,
    f_endtime timestamp,
    f_state int4,
    f_rate varchar,
    f_regioncode varchar,
    f_rel_program varchar,
    f_patrol_business varchar,
    f_createtime timestamp,
    f_userid int8
);
CREATE TABLE IF NOT EXISTS tb_patrol_plan_area (
    f_id varchar PRIMARY KEY,
    f_planid varchar,
    f_userid int8,
    f_role varchar,
    f_area varchar,
    f_createtime timestamp
);
CREATE TABLE IF NOT EXISTS tb_patrol_plan_content (
    f_id varchar PRIMARY KEY,
    f_planid varchar,
    f_content varchar,
    f_desc varchar,
    f_userid int8,
    f_createtime timestamp
);
CREATE TABLE IF NOT EXISTS tb_patrol_plan_scope (
    f_id varchar PRIMARY KEY,
    f_scope varchar,
    f_desc varchar,
    f_userid int8,
    f_createtime timestamp
);
CREATE TABLE IF NOT EXISTS tb_patrol_plan_scope_keyarea (
    f_id varchar PRIMARY KEY,
    f_scopeid varchar,
    f_shape geometry,
    f_area varchar,
    f_dkbh varchar,
    f_xzqdm varchar,
    f_xzqmc varchar
);
CREATE TABLE IF NOT EXISTS tb_patrol_plan_scope_outservice (
    f_id varchar PRIMARY KEY,
    f_planid varchar,
    f_scopeid varchar,
    f_name varchar,
    f_url varchar
);
CREATE TABLE IF NOT EXISTS tb_patrol_plan_scope_service (
    f_id varchar PRIMARY KEY,
    f_planid varchar,
    f_scopeid varchar,
    f_userid int8,
    f_serviceid varchar
);
CREATE TABLE IF NOT EXISTS tb_patrol_plan_task (
    f_id varchar PRIMARY KEY,
    f_planid varchar,
    f_name varchar,
    f_starttime timestamp,
    f_endtime timestamp,
    f_state int4,
    f_createtime timestamp
);
CREATE TABLE IF NOT EXISTS tb_patrol_program (
    f_id varchar PRIMARY KEY,
    f_name varchar,
    f_orgid varchar,
    f_regioncode varchar,
    f_createtime timestamp,
    f_state int4,
    f_content varchar,
    f_userid int8,
    f_patrol_mode varchar,
    f_patrol_department varchar,
    f_patrol_participant varchar,
    f_patrol_implementer varchar,
    f_patrol_content varchar,
    f_patrol_vehicle varchar,
    f_special_funds int4,
    f_budget numeric,
    f_note varchar,
    f_isdel int4,
    f_patrol_business varchar,
    f_orgname varchar,
    f_username varchar
);
CREATE TABLE IF NOT EXISTS tb_patrol_program_file (
    f_id varchar PRIMARY KEY,
    f_relid varchar,
    f_name varchar,
    f_size int8,
    f_url varchar,
    f_ext varchar,
    f_userid int8,
    f_createtime timestamp
);
CREATE TABLE IF NOT EXISTS tb_patrol_program_review (
    f_id varchar PRIMARY KEY,
    f_type int4,
    f_relid varchar,
    f_nextstage varchar,
    f_createtime timestamp,
    f_userid int8,
    f_result varchar,
    f_remark varchar
);
CREATE TABLE IF NOT EXISTS tb_patrol_user (
    f_id varchar PRIMARY KEY,
    f_patrol_id varchar,
    f_user_id int8,
    f_role int4,
    f_patrol_freq varchar
);
CREATE TABLE IF NOT EXISTS tb_patrol_user_task (
    f_id varchar PRIMARY KEY,
    f_name varchar,
    f_starttime timestamp,
    f_endtime timestamp,
    f_patrolid varchar,
    f_state int4,
    f_createtime timestamp,
    f_userid int8
);

CREATE OR REPLACE VIEW v_cule_field_group AS
SELECT g.f_id, f.f_tableid, f.f_tablename, f.f_fieldname, f.f_alias, f.f_isprimary, f.f_fieldtype, f.f_length, f.f_precision,
       f.f_nullable, f.f_defaultvalue, f.f_codetableid, f.f_remark, f.f_order, g.f_syscode, g.f_code, g.f_groupcode,
       g.f_subgroupname, g.f_controltype, g.f_tip, g.f_regexp, g.f_grouporder, g.f_fieldorder, f.f_metainfo,
       g.f_itemgroupname AS f_fitemgroupname, g.f_visible AS f_fvisible, g.f_notnull AS f_fnotnull,
       g.f_connection AS f_fconnection, f.f_diclevel, f.f_ischopredic, f.f_rulereg
FROM jc_clue_group g JOIN jc_clue_fields f ON f.f_id = g.f_fieldid;

-- a plan table made before its business column was named f_patrol_business gets the column
ALTER TABLE tb_patrol_plan ADD COLUMN IF NOT EXISTS f_patrol_business varchar;

CREATE OR REPLACE VIEW v_clue_import_rel AS
SELECT r.f_sourceid, f.f_id, f.f_tablename, f.f_fieldname, f.f_alias, f.f_isprimary, f.f_fieldtype, f.f_length, f.f_precision,
       f.f_nullable, f.f_defaultvalue, f.f_codetableid, f.f_remark, f.f_order, f.f_tableid, f.f_isbase, f.f_isoutwork,
       f.f_islistshow, f.f_iswebcheck, f.f_iswebedit, f.f_isstatis, f.f_metainfo, f.f_displaytype, f.f_unique,
       f.f_fieldinneroutersys, f.f_autoval, f.f_rulereg, f.f_unit, f.f_ismust, f.f_diclevel, f.f_ischopredic,
       r.f_fieldname AS f_fieldnameimport
FROM jc_clue_import_rel r JOIN jc_clue_fields f ON f.f_id = r.f_fieldid;

-- layers (service urls) of a map catalog entry (tb_biz_catalog.f_id = f_pid)
CREATE TABLE IF NOT EXISTS tb_biz_cataloglayer (
    f_id varchar PRIMARY KEY,
    f_pid varchar,
    f_url varchar
);

-- task classes (customtask's TbtskTaskClass); the patrol programme lists join them by number
-- (to_number(tb_patrol_program.f_patrol_business) = f_id), so the id is a number
CREATE TABLE IF NOT EXISTS tbtsk_task_class (
    f_id int4 PRIMARY KEY,
    f_name varchar
);
