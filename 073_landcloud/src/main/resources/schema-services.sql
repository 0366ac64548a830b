-- landcloud services (045/046): the tables and columns their jobs use that the other schema files lack

-- field mappings of the task translate templates
create table if not exists tb_task_translate_field (
    f_id varchar not null,
    template_id varchar,
    field_name varchar,
    field_alias varchar,
    field_type varchar,
    is_primary int2,
    length int4,
    precision int4,
    nullable int2,
    default_value varchar,
    enum_dic_code varchar,
    remark varchar,
    is_unique int2,
    enable int2,
    source_field_id varchar,
    source_field_name varchar,
    source_field_alias varchar,
    field_inner_outer_sys int2,
    target_field_id varchar,
    primary key (f_id)
);

-- a template is finished once its field mapping is saved
alter table tb_task_translate_template add column if not exists f_finish int2;

-- the mines of the power-consumption list: organisation, address, production status, entry time
alter table tbsys_power_consum add column if not exists f_orgname varchar;
alter table tbsys_power_consum add column if not exists f_address varchar;
alter table tbsys_power_consum add column if not exists f_status varchar;
alter table tbsys_power_consum add column if not exists f_createtime timestamp;
