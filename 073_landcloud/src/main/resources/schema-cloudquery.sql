-- cloudquery (parts 006-010): the tables of its entities and the aggregates its list queries use.
create extension if not exists postgis;

create table if not exists tb_cloud_query (
    f_id varchar(64) primary key,
    f_xzqdm varchar(64),
    f_param text,
    f_useridstr varchar(64),
    f_querytime timestamp,
    f_result text,
    f_replytime timestamp,
    f_state integer default 0,
    f_weight integer default 0,
    f_device_guid varchar(64),
    f_isdeleted integer default 0,
    f_type integer,
    f_querytype integer,
    f_relid varchar(64),
    f_area double precision,
    f_iscollect integer default 0,
    f_name varchar(255),
    f_shareuser bigint,
    f_shareid varchar(64),
    f_num varchar(64),
    f_nodeid varchar(64),
    f_requestid varchar(64),
    f_tag varchar(255),
    f_mark integer
);
create index if not exists idx_tb_cloud_query_requestid on tb_cloud_query (f_requestid);
create index if not exists idx_tb_cloud_query_useridstr on tb_cloud_query (f_useridstr);

create table if not exists tb_cloud_query_node (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_ip varchar(255),
    f_appkey varchar(255),
    f_appsecret varchar(255)
);

create table if not exists tb_cloud_query_item (
    f_id varchar(36) primary key,
    f_name varchar(50),
    f_tag varchar(100),
    f_time date,
    f_displayformat varchar(100),
    f_nodeid varchar(36),
    f_tablename varchar(255),
    f_displayname varchar(255),
    f_tablecontent text,
    f_order integer,
    f_tablecontentapp text,
    f_displaytext varchar(255),
    f_datasource varchar(255),
    f_mark varchar(16)
);

create table if not exists tb_cloud_query_role (
    f_roleid varchar(64) primary key,
    f_name varchar(255),
    f_tag varchar(255),
    f_area double precision,
    f_totalarea double precision,
    f_num integer
);

create table if not exists tb_cloud_query_role_rel (
    f_id varchar(64) primary key,
    f_uid varchar(64),
    f_roleid varchar(64)
);

create table if not exists tb_cloud_query_role_quetyitem (
    f_roleid varchar(36) not null,
    f_itemid varchar(36) not null,
    primary key (f_roleid, f_itemid)
);

create table if not exists tb_cloud_query_theme (
    f_id varchar(64) primary key,
    f_name varchar(255),
    f_nodeid varchar(64),
    f_itemid varchar(64)
);

create table if not exists tb_cloud_query_config (
    f_id varchar(64) primary key,
    f_roleid bigint,
    f_roleinfoid varchar(64),
    f_area double precision,
    f_totalarea double precision,
    f_num integer,
    f_type integer,
    f_name varchar(255),
    f_desc varchar(1000),
    f_state integer,
    f_level integer
);

create table if not exists tb_cloud_query_config_enmu (
    f_id varchar(64) primary key,
    f_cloud_query_config_id varchar(64),
    f_enmu_code varchar(64),
    f_type varchar(16)
);

create table if not exists tb_cloud_query_config_region (
    f_id varchar(64) primary key,
    f_cloud_query_config_id varchar(64),
    f_region_id varchar(64)
);

create table if not exists tb_cloud_query_user_config (
    f_id varchar(64) primary key,
    f_userid bigint,
    f_configid varchar(64)
);

create table if not exists tb_cloud_query_analysis_report (
    f_id varchar(36) primary key,
    f_name varchar(50),
    f_cloudquery_node varchar(50),
    f_type integer,
    f_tag varchar(50),
    f_title varchar(50),
    f_all integer
);

create table if not exists tb_cloud_query_share (
    f_id varchar(64) primary key,
    f_oldid varchar(64),
    f_newid varchar(64),
    f_usershare bigint,
    f_usertarget varchar(64),
    f_sharetime timestamp,
    f_accepttime timestamp,
    f_status integer,
    f_sharetype integer
);

create table if not exists tb_cloud_query_app_share (
    f_id varchar(255) primary key,
    f_cloudid varchar(64),
    f_content text,
    f_url varchar(1000),
    f_createtime timestamp,
    f_sharetimes integer
);

create table if not exists tb_cloud_query_errordesc (
    f_id varchar(64) primary key,
    f_userid bigint,
    f_content text,
    f_createtime timestamp,
    f_status integer,
    f_answer text,
    f_replytime timestamp
);

create table if not exists tb_cloud_query_errordesc_attach (
    f_id varchar(64) primary key,
    f_attachurl varchar(1000),
    f_attachtype integer,
    f_cloud_query_errordescid varchar(64)
);

-- layer versions of each query type (CloudQueryService.queryLayerVersion)
create table if not exists tbcm_layerversions (
    f_querytype varchar(255),
    f_time date,
    f_displayformat varchar(100)
);

-- Area in square metres of a WKT polygon in CGCS2000/WGS84 degrees, on the spheroid.
create or replace function util_computearea(wkt text) returns double precision
    language sql immutable as 'select st_area(st_geogfromtext(wkt))';

-- The aggregates that fold the rows of one request (one row a node) into one list row:
-- UnionNames keeps the first non-null value, UnionTimes the latest time, and UnionStates gives
-- 2 when any row failed (state 2), else 0.
create or replace function union_names_sfunc(acc text, val text) returns text
    language sql immutable as 'select coalesce(acc, val)';
create or replace aggregate UnionNames(text) (sfunc = union_names_sfunc, stype = text);

create or replace aggregate UnionTimes(timestamp) (sfunc = timestamp_larger, stype = timestamp);

create or replace function union_states_sfunc(acc integer, val integer) returns integer
    language sql immutable as 'select case when acc = 2 or val = 2 then 2 else 0 end';
create or replace aggregate UnionStates(integer) (sfunc = union_states_sfunc, stype = integer, initcond = '0');
