-- mines (KsService): the mine outline, and fun_taskdetail(), every patch of every task's table
alter table tb_ks_main add column if not exists shape geometry;

-- the body is a quoted string (the script runner splits statements on ';' outside quotes)
create or replace function fun_taskdetail()
returns table (f_id varchar, f_tbbh varchar, f_xzqdm varchar, f_xzqmc varchar, f_lat double precision, f_lon double precision,
               objid varchar, taskid varchar, taskname varchar, f_createtime timestamp, f_shape geometry, type varchar)
language plpgsql stable as '
declare
    r record;
    cols text;
begin
    for r in select o.f_id as oid, lower(o.f_tablename) as tname, t.f_id as tid, t.f_name as tnm, t.f_type as ttype
             from tbtsk_objectinfo o join tbtsk_task_biz t on t.f_id = o.f_taskid
             where o.f_tablename is not null and to_regclass(lower(o.f_tablename)) is not null loop
        if exists (select 1 from information_schema.columns c where c.table_name = r.tname and c.column_name = ''f_shape'') then
            select string_agg(case when exists (select 1 from information_schema.columns c
                                                where c.table_name = r.tname and c.column_name = x.col)
                                   then format(''%I::%s'', x.col, x.typ) else format(''null::%s'', x.typ) end, '', '' order by x.ord)
              into cols
              from (values (1, ''f_id'', ''varchar''), (2, ''f_tbbh'', ''varchar''), (3, ''f_xzqdm'', ''varchar''), (4, ''f_xzqmc'', ''varchar''),
                           (5, ''f_lat'', ''double precision''), (6, ''f_lon'', ''double precision''), (7, ''f_createtime'', ''timestamp'')) x(ord, col, typ);
            return query execute format(''select c1, c2, c3, c4, c5, c6, %L::varchar, %L::varchar, %L::varchar, c7, f_shape::geometry, %L::varchar
                                          from (select %s, f_shape from %I) s(c1, c2, c3, c4, c5, c6, c7, f_shape)'',
                                        r.oid, r.tid, r.tnm, r.ttype, cols, r.tname);
        end if;
    end loop;
end
';
