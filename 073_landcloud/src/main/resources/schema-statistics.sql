-- Tables, columns and functions used by the landcloud services statistics, taskStatistical, thirddata, tree, uis and user (046).

-- tree: TreeService.buildTree reads node_type
alter table tb_tree_node add column if not exists node_type varchar;

-- user: FeedbackAttachService keys attachments by an integer feedback id
alter table tb_feedback_attach alter column f_feedbackid type integer using f_feedbackid::integer;

-- statistics: result-check (CGJC_JDJC) and land-class (DLGQJC) tasks are found by their business code
alter table tbtsk_task_biz add column if not exists f_busicode varchar;

-- statistics: the government-approved monthly electricity of a mine (政府核准用电量, kWh)
alter table tbsys_power_consum add column if not exists f_approvednum numeric;

-- statistics: monthly electricity of each mine (tbsys_power_consum_month, months 'YYYY-MM') in a range of months,
-- with a warning per month: above the approved amount, or grown by 20% or more on the month before (环比) or
-- on the same month a year before (同比). Months default to the last p_time_range months (3 when not given).
-- Returns per mine: monthly_data {month: kWh}, warning_data {month: 预警|正常}, warning_details {month: reasons},
-- total_electricity (sum over the range) and total_change (last month minus first month of the range).
create or replace function get_electricity_statistics_with_warnings_2(p_time_range varchar, p_start_month varchar,
        p_end_month varchar, p_enterprise_name varchar)
returns table(enterprise_name varchar, monthly_data jsonb, warning_data jsonb, warning_details jsonb,
        total_electricity numeric, total_change numeric)
language sql stable as $$
with bounds as (
    select coalesce(p_start_month, to_char(date_trunc('month', current_date)
                - make_interval(months => coalesce(nullif(p_time_range, '')::int, 3) - 1), 'YYYY-MM')) as start_month,
           coalesce(p_end_month, to_char(current_date, 'YYYY-MM')) as end_month
),
usage as (
    select m.f_minename as mine, m.f_month as month, sum(m.f_num::numeric) as num
    from tbsys_power_consum_month m
    where m.f_num is not null and (p_enterprise_name is null or m.f_minename like '%' || p_enterprise_name || '%')
    group by m.f_minename, m.f_month
),
months as (
    select u.mine, u.month, u.num,
           p.num as prev_num, y.num as year_num,
           (select max(c.f_approvednum) from tbsys_power_consum c where c.f_minename = u.mine) as approved
    from usage u cross join bounds b
    left join usage p on p.mine = u.mine and p.month = to_char(to_date(u.month, 'YYYY-MM') - interval '1 month', 'YYYY-MM')
    left join usage y on y.mine = u.mine and y.month = to_char(to_date(u.month, 'YYYY-MM') - interval '1 year', 'YYYY-MM')
    where u.month between b.start_month and b.end_month
),
reasons as (
    select mine, month, num,
           concat_ws('；',
               case when approved is not null and num > approved then
                   '本月用电量-政府核准用电量 = ' || round(num - approved, 2) || '度>0，政府核准用电量为' || round(approved, 2) || '度' end,
               case when prev_num > 0 and (num - prev_num) * 100 / prev_num >= 20 then
                   '用电是环比增长率大于等于20%，环比增长率' || round((num - prev_num) * 100 / prev_num, 2) || '%' end,
               case when year_num > 0 and (num - year_num) * 100 / year_num >= 20 then
                   '用电是同比增长率大于等于20%，同比增长率' || round((num - year_num) * 100 / year_num, 2) || '%' end
           ) as detail
    from months
)
select r.mine::varchar,
       jsonb_object_agg(r.month, round(r.num)::bigint),
       jsonb_object_agg(r.month, case when r.detail = '' then '正常' else '预警' end),
       jsonb_object_agg(r.month, case when r.detail = '' then '正常' else r.detail end),
       sum(r.num),
       (array_agg(r.num order by r.month desc))[1] - (array_agg(r.num order by r.month))[1]
from reasons r
group by r.mine
order by r.mine
$$;

-- statistics: DlgqServiceImpl names an organization by f_id/f_name and links users to organizations
alter table uis_organization add column if not exists f_id varchar;
alter table uis_organization add column if not exists f_name varchar;
create table if not exists uis_userorganization (
    f_userid bigint,
    f_organizationid varchar
);

-- user: MWorkGroupService writes the text of a work-group notice
alter table notice_new add column if not exists f_content varchar;
