-- patrol plans (046 MPatrolPlanServiceImpl): the task class a user is linked to
alter table tbtsk_user_task_class add column if not exists f_classid int8;
