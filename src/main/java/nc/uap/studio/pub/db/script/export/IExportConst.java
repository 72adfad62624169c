package nc.uap.studio.pub.db.script.export;

public interface IExportConst {
	
	String D_EFAULT_CSV_CHARSET = "UTF-8";
}
