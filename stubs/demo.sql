-- Demo data source for the README's start command
create table bd_demo (pk_demo varchar(20) primary key, code varchar(20), name varchar(100), amount numeric(10, 2));
insert into bd_demo values ('1001', 'A01', 'Widget', 12.50);
insert into bd_demo values ('1002', 'A02', 'O''Brien''s gadget', null);
insert into bd_demo values ('1003', 'B01', 'Spare part', 3);
