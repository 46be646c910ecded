/*
 * Defines distinct integer result codes 0 to 8 for remote directory creation and resumable file
 * upload, so callers can compare a returned code with these constants.
 */
package xing.tool;

public class UploadStatus {
	// 创建远程目录失败
	public static final int Create_Directory_Fail = 0;

	// 远程服务器已经存在相同的文件
	public static final int File_Exits = 1;

	// 远程文件大于本地文件
	public static final int Remote_Bigger_Local = 2;

	// 断点续传成功
	public static final int Upload_From_Break_Success = 3;

	// 删除远程文件失败
	public static final int Delete_Remote_Faild = 4;

	// 上传新文件成功
	public static final int Upload_New_File_Success = 5;

	// 上传文件失败
	public static final int Upload_New_File_Failed = 6;

	// 断点续传失败
	public static final int Upload_From_Break_Failed = 7;
	
	// 创建远程目录成功
	public static final int Create_Directory_Success = 8;

}
