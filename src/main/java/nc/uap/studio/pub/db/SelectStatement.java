/*
 * Parses a simple select statement with one regular expression and records where each recognised
 * clause begins and ends, as character offsets into the given text. parse builds the instance
 * through the private constructor and fills the offsets by calling the int setters reflectively by
 * property name. Callers then read an offset pair and cut the text out with getString. parse fills
 * only the select, fields, from, table, where and condition offsets; the group, having and order
 * offsets keep -1 unless set from outside.
 */
package nc.uap.studio.pub.db;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Feature：select语句 <br>
 * Description: 解析select语句成语句各个部分
 */
public class SelectStatement{
	
	private final String sql;

	private SelectStatement(String sql){
		this.sql = sql;
	}

	/**
	 * Every offset starts at -1, meaning the clause is absent; a start is inclusive and an end
	 * exclusive, as with Matcher.start and Matcher.end.
	 */
	private int startSelect = -1;
	private int endSelect = -1;
	private int startFields = -1;
	private int endFields = -1;
	private int startFrom = -1;
	private int endFrom = -1;
	private int startTable= -1;
	private int endTable = -1;
	private int startWhere = -1;
	private int endWhere = -1;
	private int startCond= -1;
	private int endCond = -1;
	private int startGroup= -1;
	private int endGroup = -1;
	private int startGroupField = -1;
	private int endGroupField = -1;
	private int startHaving= -1;
	private int endHaving = -1;
	private int startHavingCond = -1;
	private int endHavingCond = -1;
	private int startOrderBy= -1;
	private int endOrderBy = -1;
	private int startOrderFiled = -1;
	private int endOrderField = -1;
	
	/**
	 * Group 1 is the select keyword, 2 the field list, 4 from, 5 a table name of word characters,
	 * 7 where and 8 the condition. From and where are optional, and the anchors require the whole
	 * text to match. For 'select a from t where x=1;' group 5 is 't' and group 8 is 'x=1'. For
	 * 'select * from a.b' the dotted name cannot end the match, so the lazy field group swallows
	 * '* from a.b' and the table offsets stay -1.
	 */
	protected static final String REGEX = "^\\s*(select)\\s+(.+?)(\\s+(from)\\s+(\\w+)?(\\s+(where)\\s+(.*?))?)?;?+\\s*$";

	/**
	 * Returns null instead of throwing for any pair outside the text or with start after end,
	 * which covers absent clauses stored as -1.
	 */
	public String getString(int start, int end){
		if (start<0 || end<0 || start>sql.length() || end>sql.length() || start>end){
			return null;
		}
		return sql.substring(start, end);
	}


	public int getStartSelect()
	{
		return startSelect;
	}

	public void setStartSelect(int startSelect)
	{
		this.startSelect = startSelect;
	}

	public int getEndSelect()
	{
		return endSelect;
	}


	public void setEndSelect(int endSelect)
	{
		this.endSelect = endSelect;
	}


	public int getStartFields()
	{
		return startFields;
	}


	public void setStartFields(int startFields)
	{
		this.startFields = startFields;
	}


	public int getEndFields()
	{
		return endFields;
	}


	public void setEndFields(int endFields)
	{
		this.endFields = endFields;
	}


	public int getStartFrom()
	{
		return startFrom;
	}


	public void setStartFrom(int startFrom)
	{
		this.startFrom = startFrom;
	}


	public int getEndFrom()
	{
		return endFrom;
	}


	public void setEndFrom(int endFrom)
	{
		this.endFrom = endFrom;
	}


	public int getStartTable()
	{
		return startTable;
	}


	public void setStartTable(int startTable)
	{
		this.startTable = startTable;
	}


	public int getEndTable()
	{
		return endTable;
	}


	public void setEndTable(int endTable)
	{
		this.endTable = endTable;
	}


	public int getStartWhere()
	{
		return startWhere;
	}


	public void setStartWhere(int startWhere)
	{
		this.startWhere = startWhere;
	}


	public int getEndWhere()
	{
		return endWhere;
	}


	public void setEndWhere(int endWhere)
	{
		this.endWhere = endWhere;
	}


	public int getStartCond()
	{
		return startCond;
	}


	public void setStartCond(int startCond)
	{
		this.startCond = startCond;
	}


	public int getEndCond()
	{
		return endCond;
	}


	public void setEndCond(int endCond)
	{
		this.endCond = endCond;
	}


	public int getStartGroup()
	{
		return startGroup;
	}


	public void setStartGroup(int startGroup)
	{
		this.startGroup = startGroup;
	}


	public int getEndGroup()
	{
		return endGroup;
	}


	public void setEndGroup(int endGroup)
	{
		this.endGroup = endGroup;
	}


	public int getStartGroupField()
	{
		return startGroupField;
	}


	public void setStartGroupField(int startGroupField)
	{
		this.startGroupField = startGroupField;
	}


	public int getEndGroupField()
	{
		return endGroupField;
	}


	public void setEndGroupField(int endGroupField)
	{
		this.endGroupField = endGroupField;
	}


	public int getStartHaving()
	{
		return startHaving;
	}


	public void setStartHaving(int startHaving)
	{
		this.startHaving = startHaving;
	}


	public int getEndHaving()
	{
		return endHaving;
	}


	public void setEndHaving(int endHaving)
	{
		this.endHaving = endHaving;
	}


	public int getStartHavingCond()
	{
		return startHavingCond;
	}


	public void setStartHavingCond(int startHavingCond)
	{
		this.startHavingCond = startHavingCond;
	}


	public int getEndHavingCond()
	{
		return endHavingCond;
	}


	public void setEndHavingCond(int endHavingCond)
	{
		this.endHavingCond = endHavingCond;
	}


	public int getStartOrderBy()
	{
		return startOrderBy;
	}


	public void setStartOrderBy(int startOrderBy)
	{
		this.startOrderBy = startOrderBy;
	}


	public int getEndOrderBy()
	{
		return endOrderBy;
	}


	public void setEndOrderBy(int endOrderBy)
	{
		this.endOrderBy = endOrderBy;
	}


	public int getStartOrderFiled()
	{
		return startOrderFiled;
	}


	public void setStartOrderFiled(int startOrderFiled)
	{
		this.startOrderFiled = startOrderFiled;
	}


	public int getEndOrderField()
	{
		return endOrderField;
	}


	public void setEndOrderField(int endOrderField)
	{
		this.endOrderField = endOrderField;
	}


	public String getSql() {
		return sql;
	}


	/**
	 * Returns null when the text is not a select of this shape. The pattern is compiled
	 * case-insensitively on each call, so 'SELECT' and 'Where' match too.
	 */
	public static SelectStatement parse(String sql) throws Exception{
		Pattern pattern = Pattern.compile(REGEX,Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(sql);
		if (matcher.find()){
			SelectStatement select = new SelectStatement(sql);
			processGroupOffset(matcher, select, 1, "startSelect", "endSelect");//$NON-NLS-1$ //$NON-NLS-2$
			processGroupOffset(matcher, select, 2, "startFields", "endFields");//$NON-NLS-1$ //$NON-NLS-2$
			processGroupOffset(matcher, select, 4, "startFrom", "endFrom");//$NON-NLS-1$ //$NON-NLS-2$
			processGroupOffset(matcher, select, 5, "startTable", "endTable");//$NON-NLS-1$ //$NON-NLS-2$
			processGroupOffset(matcher, select, 7, "startWhere", "endWhere");//$NON-NLS-1$ //$NON-NLS-2$
			processGroupOffset(matcher, select, 8, "startCond", "endCond");//$NON-NLS-1$ //$NON-NLS-2$
			return select;
		}
		return null;
	}

	/**
	 * Matcher.start and Matcher.end return -1 for a group that took no part in the match, so an
	 * absent clause gets -1 for both offsets.
	 */
	private static void processGroupOffset(Matcher matcher, SelectStatement select, int group, String startProperty, String endProperty) throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		int start = matcher.start(group);
		int end = matcher.end(group);
		if (start<0 || end<0){
			setOffset(select, startProperty, -1);
			setOffset(select, endProperty, -1);
		}else{
			setOffset(select, startProperty, start);
			setOffset(select, endProperty, end);
		}
	}
	
	/**
	 * Builds the setter name by capitalising the first letter, so 'startTable' calls
	 * setStartTable(int); a name without a public int setter throws NoSuchMethodException, which
	 * parse passes on.
	 */
	protected static void setOffset(SelectStatement statement, String name, int value) throws SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
{
		Method method = SelectStatement.class.getMethod("set"+name.substring(0,1).toUpperCase()+name.substring(1), int.class);//$NON-NLS-1$
		method.invoke(statement, value);
}
}
