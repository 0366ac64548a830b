-- result-check statistics (CgjcServiceImpl): drone media of a patch, the region code of an organization
create table if not exists tb_drone (
    f_id varchar,
    f_jctbid varchar,
    f_format varchar,
    primary key (f_id)
);
alter table uis_organization add column if not exists f_regioncode varchar;

-- thirddata import: the task table a template creates (TbtskTemplateRepository.getByTableId)
alter table tbtsk_template add column if not exists f_tableid varchar;
