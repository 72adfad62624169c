/*
 * Collects the outcome of comparing one table as read over two connections. Each setter ORs its
 * own bit into status and keeps the detail behind it: an exception, the two column counts, or a
 * missing column name. A status of 0 means no difference was found, and TableCompareUtil reads the
 * bits back to build error messages.
 */
package nc.uap.studio.pub.db.compare;

import nc.uap.studio.pub.db.exception.DatabaseRuntimeException;

public class CompareResult{

	public static final int ILLEGAL_TABLE=1;
	
	public static final int E1=1<<1;
	
	public static final int E2=1<<2;
	
	public static final int DIFF_SIZE=1<<3;
	
	public static final int MISS_FIELD=1<<4;
	
	public static final int MISS_T1=1<<5;
	
	public static final int MISS_T2=1<<6;
	
	private int status=0;
	
	private Exception e1;
	
	private Exception e2;
	
	private int[] sizes=null;
	
	private String[] missFields=null;
	

	
	
	
	public void setException1(DatabaseRuntimeException e){
		this.status |= E1;
		this.e1=e;
	}
	
	public void setException2(DatabaseRuntimeException e){
		this.status |= E2;
		this.e2=e;
	}

	public void diffSize(int size1,int size2){
		status |= DIFF_SIZE;
		sizes=new int[]{size1,size2};
	}
	
	public void missField(String fieldName){
		status |= MISS_FIELD;
		// Holds only the latest name, because a second call replaces the array rather than
		// appending to it.
		missFields=new String[]{fieldName};
	}
	
	/**
	 * MISS_T1 and MISS_T2 are only ever set together with ILLEGAL_TABLE, so readers test
	 * ILLEGAL_TABLE first.
	 */
	public void illegalTables(boolean isNull1,boolean isNull2){
		status |= ILLEGAL_TABLE;
		if(isNull1){
			status |= MISS_T1;
		}
		if(isNull2){
			status |= MISS_T2;
		}
	}
	
	public int getStatus() {
		return status;
	}

	public Exception getE1() {
		return e1;
	}
	public Exception getE2() {
		return e2;
	}
	public int[] getSizes() {
		return sizes;
	}
	public String[] getMissFields() {
		return missFields;
	}
	
}
