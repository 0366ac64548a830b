-- pub services (046 service.pub): land-use summary (AppYwtjService) and grid numbering (GriddingManagementService)
create table if not exists tdlyflmjhzb (
    year varchar(10),
    xzqdm varchar(12),
    xzqmc varchar(100),
    yjdlbm varchar(10),
    yjdlmc varchar(50),
    ejdlbm varchar(10),
    ejdlmc varchar(50),
    mj numeric
);
create table if not exists tb_region_village_num (
    f_id integer primary key,
    f_xzqdm varchar(20),
    f_num integer,
    f_type integer
);
-- the next id is max(f_id) + 1: a first row gives max(f_id) a value
insert into tb_region_village_num (f_id, f_xzqdm, f_num, f_type) select 0, '', 0, 0 where not exists (select 1 from tb_region_village_num);
-- patrol plan areas (046 service.patrolclue, MPatrolPlanAreaService.getUserTaskTracks): a user's track records per patrol task
alter table tbsys_user_track_record add column if not exists f_userid bigint;
alter table tbsys_user_track_record add column if not exists f_createtime timestamp;
alter table tbsys_user_track_record add column if not exists f_xsrwid varchar;
