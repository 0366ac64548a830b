-- onemap (049-051): tables of the onemap entities, the join tables of users/roles/menus, and the
-- tables the onemap jobs read by SQL. Plain forms; ids are snowflake strings unless noted.
create extension if not exists postgis;

create table if not exists tb_biz_bookmark (
    f_id varchar(64) primary key,
    f_userid varchar(255),
    f_name varchar(255),
    f_extent text,
    f_createtime timestamp
);
create table if not exists tb_biz_catalog (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_pid varchar(255),
    f_level integer,
    f_sort integer,
    f_type integer,
    f_version varchar(255),
    f_years text,
    f_enable integer,
    f_attach integer,
    f_compare integer,
    f_authregion text,
    f_imglegend text,
    f_icon varchar(255)
);
create table if not exists tb_biz_catalog_desc (
    f_id varchar(64) primary key,
    f_cataid varchar(255),
    f_version varchar(255),
    f_html text
);
create table if not exists tb_biz_catalog_file (
    f_id varchar(64) primary key,
    f_relid varchar(255),
    f_fileid varchar(255),
    f_version varchar(255),
    f_sort integer
);
create table if not exists tb_biz_catalog_layer (
    f_id varchar(64) primary key,
    f_pid varchar(255),
    f_name varchar(255),
    f_version varchar(255),
    f_url text,
    f_servicetype varchar(255),
    f_isdefault integer,
    f_remark varchar(255)
);
create table if not exists tb_biz_catalog_table (
    f_id varchar(64) primary key,
    f_relid varchar(255),
    f_tzid varchar(255),
    f_sort integer
);
create table if not exists tb_biz_chart_compass (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_content text,
    f_sort integer
);
create table if not exists tb_biz_datasource (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_type integer,
    f_dskey varchar(255),
    f_connparams text,
    f_username varchar(255),
    f_pwd varchar(255),
    f_remark varchar(255),
    f_createtime timestamp
);
create table if not exists tb_biz_fieldaliases (
    f_id varchar(64) primary key,
    f_fldname varchar(255),
    f_fldaliases varchar(255),
    f_hide integer,
    f_pid varchar(255),
    f_fldtype integer,
    f_dictkey varchar(255),
    f_sort integer
);
create table if not exists tb_biz_file (
    f_id varchar(64) primary key,
    f_relid varchar(255),
    f_name varchar(255),
    f_url text,
    f_ext varchar(255),
    f_type varchar(255),
    f_regioncode varchar(255),
    f_size bigint,
    f_createtime timestamp
);
create table if not exists tb_biz_filehead (
    f_id varchar(64) primary key,
    f_relid varchar(255),
    f_version integer,
    f_relidfield varchar(255),
    f_title varchar(255)
);
create table if not exists tb_biz_filemeta (
    f_id varchar(64) primary key,
    f_relid varchar(255),
    f_key varchar(255),
    f_value text,
    f_version varchar(255),
    f_sort integer
);
create table if not exists tb_biz_layercollect (
    f_id varchar(64) primary key,
    f_userid varchar(255),
    f_layerid varchar(255)
);
create table if not exists tb_biz_map_legend (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_img varchar(255),
    f_sort integer
);
create table if not exists tb_biz_map_region (
    f_id varchar(64) primary key,
    f_regioncode varchar(255),
    f_maptype varchar(255),
    f_triggercatalogid varchar(255),
    f_catalogid varchar(255)
);
create table if not exists tb_biz_mapservice (
    f_id varchar(64) primary key,
    f_svrid varchar(255),
    f_svrnm varchar(255),
    f_url text,
    f_type varchar(255),
    f_sort integer
);
create table if not exists tb_biz_query_service (
    f_id varchar(64) primary key,
    f_key varchar(255),
    f_type integer,
    f_name varchar(255),
    f_url text,
    f_tableid varchar(255)
);
create table if not exists tb_biz_table (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_alias varchar(255),
    f_datasourceid varchar(255),
    f_srid integer
);
create table if not exists tb_biz_table_fields (
    f_id varchar(64) primary key,
    f_relid varchar(255),
    f_name varchar(255),
    f_alias varchar(255),
    f_type integer,
    f_sort integer
);
create table if not exists tb_biz_tableshow (
    f_id varchar(64) primary key,
    f_title varchar(255),
    f_relid varchar(255),
    f_type integer,
    f_wheretype integer,
    f_sql text,
    f_totalsql text,
    f_page integer,
    f_rows integer,
    f_showfields text,
    f_level integer,
    f_charttype varchar(255)
);
create table if not exists tb_biz_tz (
    f_id varchar(64) primary key,
    f_title varchar(255),
    f_type integer,
    f_serviceid varchar(255),
    f_img varchar(255),
    f_fileurl text,
    f_ext varchar(255),
    f_sort integer
);
create table if not exists tb_biz_tzshow (
    f_id varchar(64) primary key,
    f_tzid varchar(255),
    f_showid varchar(255),
    f_sort integer,
    f_isexport varchar(255)
);
create table if not exists tb_cfg_dict (
    f_id varchar(64) primary key,
    f_key varchar(255),
    f_name varchar(255),
    f_remark varchar(255),
    f_creattime timestamp
);
create table if not exists tb_cfg_dict_value (
    f_id varchar(64) primary key,
    f_itemtext varchar(255),
    f_itemvalue varchar(255),
    f_dictid varchar(255),
    f_sort integer,
    f_json text
);
create table if not exists tb_cfg_map3d (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_type varchar(255),
    f_url text,
    f_topbuttom integer,
    f_sort integer,
    f_config text
);
create table if not exists tb_cfg_map3d_type (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_sort integer,
    f_isdefault integer,
    f_status integer
);
create table if not exists tb_cfg_model3d (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_url text,
    f_sort integer,
    f_isdefault integer,
    f_config text
);
create table if not exists tb_cfg_multimap (
    f_id varchar(64) primary key,
    f_key varchar(255),
    f_name varchar(255),
    f_remark varchar(255)
);
create table if not exists tb_cfg_multimap_layer (
    f_id varchar(64) primary key,
    f_configid varchar(255),
    f_group varchar(255),
    f_name varchar(255),
    f_url text,
    f_catalogid varchar(255),
    f_sort integer,
    f_disabled integer
);
create table if not exists tb_cfg_sysconfig (
    f_id varchar(64) primary key,
    f_key varchar(255),
    f_value text,
    f_desc varchar(255),
    f_type integer
);
create table if not exists tb_cfg_sysparam (
    f_id varchar(64) primary key,
    f_key varchar(255),
    f_name varchar(255),
    f_value text,
    f_sort integer,
    f_remark varchar(255)
);
create table if not exists tb_cfg_terrain (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_type varchar(255),
    f_url text,
    f_sort integer,
    f_isdefault integer,
    f_state integer
);
create table if not exists tb_cfg_terrain_type (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_sort integer,
    f_isdefault integer
);
create table if not exists tb_onemap_glfx (
    f_id varchar(64) primary key,
    f_glfxid varchar(255),
    f_yzfxid varchar(255),
    f_catalogid varchar(255),
    f_cfgkey varchar(255),
    f_glfxkey varchar(255)
);
create table if not exists tbime_region (
    f_id integer primary key,
    f_name varchar(255),
    f_shortname varchar(255),
    f_code varchar(255),
    f_centerx double precision,
    f_centery double precision,
    f_pcode varchar(255),
    f_levels integer,
    f_xmin double precision,
    f_ymin double precision,
    f_xmax double precision,
    f_ymax double precision,
    f_head varchar(255),
    f_pinyin varchar(255),
    shape geometry(Geometry, 4490),
    f_thinning_boundary text,
    f_area double precision,
    f_state integer
);
create table if not exists tbsys_menu (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_key varchar(255),
    f_sort integer,
    f_main integer,
    f_level integer,
    f_pid varchar(255),
    f_path varchar(255),
    f_link integer,
    f_newpage integer,
    f_systemid integer,
    f_valid integer,
    f_isleaf integer,
    f_homevalid integer
);
create table if not exists tbsys_menu2role (
    f_id varchar(64) primary key,
    f_roleid varchar(255),
    f_menuid varchar(255)
);
create table if not exists tbsys_role (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_level integer,
    f_remark varchar(255)
);
create table if not exists tbsys_user_onemap (
    f_id varchar(64) primary key,
    f_username varchar(255),
    f_name varchar(255),
    f_password varchar(255)
);
create table if not exists tbsys_user2role (
    f_userid varchar(64),
    f_roleid varchar(64)
);

-- 规划传导指标 (OneMapCatalogService.getPlanTransmitList)
create table if not exists tb_biz_plan_transmit (
    f_id varchar(64) primary key,
    f_regioncode varchar(255),
    f_year integer,
    f_indexid varchar(64),
    f_indexnm varchar(255),
    f_unit varchar(64),
    f_value double precision,
    f_neartg_xj double precision,
    f_neartg_sj double precision,
    f_forwardtg_xj double precision,
    f_forwardtg_sj double precision
);

-- 空间数据库目录 of a registered datasource (DatasourcePostgresql/Oracle/Mysql read them there);
-- this machine's PostgreSQL is registered as a datasource, so they stand here too.
create table if not exists tbdm_databases (
    f_id bigint primary key,
    f_name varchar(255),
    f_key varchar(255),
    f_dbtype integer,
    f_attribute text
);
create table if not exists tbdm_tables (
    f_id bigint primary key,
    f_name varchar(255),
    f_aliasname varchar(255),
    f_isexist integer,
    f_datasourcekey varchar(255)
);
create table if not exists tbdm_fields (
    f_id bigint primary key,
    f_tableid bigint,
    f_name varchar(255),
    f_aliasname varchar(255),
    f_length integer,
    f_fieldtypeid integer
);
create table if not exists tbgdb_featuredataset (
    f_id bigint primary key,
    f_name varchar(255),
    f_aliasname varchar(255),
    f_isexist integer,
    f_datasourcekey varchar(255)
);
create table if not exists tbgdb_featureclasses (
    f_datasetid bigint primary key,
    f_featuretype integer,
    f_geometrytype integer,
    f_featuredatasetid bigint
);

-- 感知成果线索表 (PerceptionAchievementService): the clue table of the fixed perception task and
-- the sequence of its 图斑编号
create table if not exists jc_clue_spjk_20230816105705661 (
    f_id varchar(128) primary key,
    f_sourceid varchar(64),
    f_createtime bigint,
    f_shape geometry(Geometry, 4490),
    f_state varchar(8),
    f_status varchar(8),
    f_analysis varchar(8),
    f_stage varchar(8),
    f_import_recordid varchar(64),
    f_bjlx varchar(255),
    f_sbwz varchar(255),
    f_bjsj varchar(64),
    f_sbbm varchar(255),
    f_tbbh varchar(64),
    f_tbmjm double precision,
    f_area numeric,
    f_xzqdm varchar(32),
    f_xzqmc varchar(255),
    f_name varchar,
    f_sjpc varchar,
    f_location varchar,
    f_xzqdmcity varchar(32),
    f_xzqdmcounty varchar(32),
    f_xzqdmtown varchar(32),
    f_xzqdmvillage varchar(32)
);
create sequence if not exists seq_jc_clue_spjk_20230816105705661;
