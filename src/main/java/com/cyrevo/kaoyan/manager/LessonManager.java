/*
 * Stores and reads lesson downloads and purchased course packages in a local SQLite database for
 * the signed-in user, using the tables execute, success, downloads, lesson and course. Most
 * methods get a database from the shared DBHelper, run one query or update, map rows into Lesson
 * or Course objects through rowMapper, executeRowMapper or rowMapperCourse, and close the database
 * before returning. The user id from UserSPF scopes many queries, either as a bound parameter or
 * concatenated into the SQL. Inserts into execute and deletes from success go through the
 * ContentResolver, while course rows are refreshed by deleting the user's row and inserting a new
 * one.
 */
package com.cyrevo.kaoyan.manager;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsLessonEntity;
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsResponse;
import com.cyrevo.kaoyan.database.DBHelper;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.widgets.live.ModulesBean;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.network_mvp.childmvp.model.Downloads;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.model.live.CourseDetailBean;
import com.galverel.base.LJLog;
import com.galverel.bean.LessonDeatilBean;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class LessonManager {
	private Context _context;
	/**
	 * Shared helper from DBHelper.getInstance; every query method opens its database from here
	 * rather than holding one open between calls.
	 */
	private DBHelper helper;
	/**
	 * Used by delete and the insertLesson_intoExecute overloads, which reach the tables through
	 * Downloads content URIs instead of the helper.
	 */
	private ContentResolver resolver;

	public LessonManager(Context _context) {
		super();
		this._context = _context;
		helper = DBHelper.getInstance(_context);
		resolver = _context.getContentResolver();
	}

	/**
	 * Builds a Lesson from a row that has every column read here. Unlike rowMapper it does not
	 * read sort_order. A null total_size becomes "0", so callers can treat it as a number string.
	 */
	public Lesson executeRowMapper(Cursor c) {
		Integer _id = c.getInt(c.getColumnIndex("_id"));
		String filename = c.getString(c.getColumnIndex("filename"));
		String total_size = c.getString(c.getColumnIndex("total_size"));
		String lesson_name = c.getString(c.getColumnIndex("lesson_name"));
		Integer lesson_type = c.getInt(c.getColumnIndex("lesson_type"));
		String download_url = c.getString(c.getColumnIndex("download_url"));
		String downloaded_size = c.getString(c
				.getColumnIndex("downloaded_size"));
		String vid = c.getString(c.getColumnIndex("vid"));
		String uid = c.getString(c.getColumnIndex("uid"));
		Integer user_id = c.getInt(c.getColumnIndex("userid"));
		Integer bitrate = c.getInt(c.getColumnIndex("bitrate"));
		Integer course_id = c.getInt(c.getColumnIndex("course_id"));
		Integer status = c.getInt(c.getColumnIndex("status"));
		 Integer lessonid=c.getInt(c.getColumnIndex("lessonid"));

		Lesson lesson = new Lesson();
		lesson.set_id(_id);
		lesson.setCourse_id(course_id);
		lesson.settotal_size(total_size == null ? "0" : total_size);
		lesson.setName(lesson_name);
		lesson.setfileName(filename);
		lesson.setStatus(status);
		lesson.setUserid(user_id);
		lesson.setType(lesson_type);
		lesson.setUrl(download_url);
		lesson.setVid(vid);
		lesson.setUid(uid);
		lesson.setLessonid(lessonid);
		lesson.setBitrate(bitrate);
		lesson.setdownloaded_size(downloaded_size);
		return lesson;
	}

	/**
	 * Row-to-Lesson mapper shared by the execute, success, downloads and lesson queries, so each
	 * of those result sets must carry all fifteen columns read here, sort_order included. A null
	 * total_size is stored as "0".
	 */
	private Lesson rowMapper(Cursor c) {
		Integer _id = c.getInt(c.getColumnIndex("_id"));
		String lesson_name = c.getString(c.getColumnIndex("lesson_name"));
		Integer course_id = c.getInt(c.getColumnIndex("course_id"));
		String total_size = c.getString(c.getColumnIndex("total_size"));
		Integer sort_order = c.getInt(c.getColumnIndex("sort_order"));
		Integer lesson_type = c.getInt(c.getColumnIndex("lesson_type"));
		Integer status = c.getInt(c.getColumnIndex("status"));
		String filename = c.getString(c.getColumnIndex("filename"));
		String downloaded_size = c.getString(c
				.getColumnIndex("downloaded_size"));
		String download_url = c.getString(c.getColumnIndex("download_url"));
		String vid = c.getString(c.getColumnIndex("vid"));
		String uid = c.getString(c.getColumnIndex("uid"));
		Integer user_id = c.getInt(c.getColumnIndex("userid"));
		Integer lessonid = c.getInt(c.getColumnIndex("lessonid"));
		Integer bitrate = c.getInt(c.getColumnIndex("bitrate"));
		Lesson lesson = new Lesson();
		lesson.set_id(_id);
		lesson.setCourse_id(course_id);
		lesson.settotal_size(total_size == null ? "0" : total_size);
		lesson.setName(lesson_name);
		lesson.setfileName(filename);
		lesson.setSort_order(sort_order);
		lesson.setStatus(status);
		lesson.setUserid(user_id);
		lesson.setType(lesson_type);
		lesson.setUrl(download_url);
		lesson.setVid(vid);
		lesson.setUid(uid);
		lesson.setLessonid(lessonid);
		lesson.setBitrate(bitrate);
		lesson.setdownloaded_size(downloaded_size);
		return lesson;
	}

	/**
	 * The packagename column fills setPackagename and the info column fills setInfo; the local
	 * variable names are crossed relative to their columns.
	 */
	private Course rowMapperCourse(Cursor c) {
		String info = c.getString(c.getColumnIndex("packagename"));
		String imgpath = c.getString(c.getColumnIndex("imgpath"));
		Integer downloadcount = c.getInt(c.getColumnIndex("downloadcount"));
		Integer sort_order = c.getInt(c.getColumnIndex("sort_order"));
		String description = c.getString(c.getColumnIndex("info"));

		String course_date = c.getString(c.getColumnIndex("course_date"));
		Integer _id = c.getInt(c.getColumnIndex("_id"));

		Course c1 = new Course();

		c1.setPackagename(info);
		c1.setImgpath(imgpath);
		c1.setSort_order(sort_order);
		c1.setCourse_date(course_date);
		c1.set_id(_id);
		c1.setCourse_date(course_date);
		c1.setInfo(description);
		c1.setDownloadcount(downloadcount);
		return c1;
	}

	/**
	 * Looks up one execute row by primary key. The loop keeps the last row read, so the result is
	 * null when no row matches.
	 */
	public Lesson getExecuteById(long id) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT * FROM execute where _id=?";
		String params[] = { id + "" };
		// For any non-null db the instanceof test is true, so the query runs through
		// NBSSQLiteInstrumentation.rawQuery. The same pattern is repeated for every query, update,
		// insert and execSQL below.
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
				params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
		Lesson lesson = null;
		while (cursor.moveToNext()) {
			lesson = rowMapper(cursor);
		}
		cursor.close();
		db.close();
		return lesson;
	}

	/**
	 * count(_id) always yields exactly one row, so the loop assigns once; a user with no course
	 * rows gets 0.
	 */
	public int getCountMycourse() {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT  count(_id)  FROM course where userid="
				+ UserSPF.getInstance().getUserId();
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * Returns 0 or 1 in practice, because the filter is on the course primary key together with
	 * the user id; getPackageByUserId runs the same query and turns the count into a boolean.
	 */
	public int getMycourseByPackageId(int packageid) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT  count(_id)  FROM course where _id = "
				+ packageid + " and userid="
				+ UserSPF.getInstance().getUserId();
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * Lists lesson rows whose course_id is -1, oldest _id first. These rows are not filtered by
	 * user.
	 */
	public List<Lesson> listDemo() {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT * FROM lesson WHERE course_id = -1 order by  _id asc";
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db
				.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
		List<Lesson> lessons = new ArrayList<Lesson>();
		while (cursor.moveToNext()) {
			lessons.add(rowMapper(cursor));
		}
		cursor.close();
		db.close();
		return lessons;
	}

	/**
	 * Courses of the current user that have at least one row in success. The subquery itself is
	 * not filtered by user, so only the outer userid test scopes the result. Newest _id comes
	 * first.
	 */
	public List<Course> getSuccessCourse() {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT  *  FROM  course where  _id in (select course_id from success) and userid="
				+ UserSPF.getInstance().getUserId() + " order by _id desc";
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db
				.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
		List<Course> courses = new ArrayList<Course>();
		while (cursor.moveToNext()) {
			courses.add(rowMapperCourse(cursor));
		}
		cursor.close();
		db.close();
		return courses;
	}
	/**
	 * Returns only rows stored with isLive 0. Rows written by the CourseDetailBean getCourse
	 * overload carry isLive true, which is bound as 1, so they never appear here; rows written by
	 * deleteCourse carry 0 and do appear.
	 */
	public List<Course> getMyCourse() {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT  *  FROM  course WHERE userid="
				+ UserSPF.getInstance().getUserId() + " and isLive = 0";
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db
				.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
		List<Course> courses = new ArrayList<Course>();
		while (cursor.moveToNext()) {
			courses.add(rowMapperCourse(cursor));
		}
		cursor.close();
		db.close();
		return courses;
	}

	/**
	 * Counts the current user's execute rows with status 3. Any exception, including one from
	 * opening the database, makes the result 0.
	 */
	public int getRunDownload() {
		int count = 0;
		try {
			SQLiteDatabase db = this.helper.getReadableDatabase();
			String sql = "SELECT  count(_id)  FROM  execute  where userid="
					+ UserSPF.getInstance().getUserId() + " and status=3";
			Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
			while (cursor.moveToNext()) {
				count = cursor.getInt(0);
			}
			cursor.close();
			db.close();
		} catch (Exception e) {
			count = 0;
		}
		return count;
	}

	/**
	 * All execute rows for the current user. Exceptions are swallowed, so a failure after some
	 * rows were added returns that partial list rather than an empty one.
	 */
	public List<Lesson> listMyNew() {
		List<Lesson> lessons = new ArrayList<Lesson>();
		try {
			SQLiteDatabase db = this.helper.getReadableDatabase();
			String sql = "SELECT   *  FROM execute  where userid="
					+ UserSPF.getInstance().getUserId();
			Cursor cursor = !(db instanceof SQLiteDatabase) ? db
					.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);

			while (cursor.moveToNext()) {
				lessons.add(rowMapper(cursor));
			}
			cursor.close();
			db.close();
		} catch (Exception e) {

		}
		return lessons;
	}

	/**
	 * Joins lesson to success on _id and keeps the five with the latest success.downloaded_date.
	 * No user filter is applied here.
	 */
	public List<Lesson> listMyNetNew() {
		List<Lesson> lessons = new ArrayList<Lesson>();
		try {
			SQLiteDatabase db = this.helper.getReadableDatabase();
			String sql = "SELECT   l.*  FROM lesson l join success s on s._id=l._id order by s.downloaded_date desc limit 5";
			Cursor cursor = !(db instanceof SQLiteDatabase) ? db
					.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);

			while (cursor.moveToNext()) {
				lessons.add(rowMapper(cursor));
			}
			cursor.close();
			db.close();
		} catch (Exception e) {

		}
		return lessons;
	}

	/**
	 * Runs the same query on success as findMyCourseByCid, for the given course and the current
	 * user. The only difference is the null check on the cursor.
	 */
	public List<Lesson> findByCid(Integer courseId) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT * FROM success where course_id = ?  and userid=?";
		String params[] = { courseId + "",
				UserSPF.getInstance().getUserId() + "" };
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
				params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
		List<Lesson> lessons = new ArrayList<Lesson>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				lessons.add(rowMapper(cursor));
			}
			cursor.close();
		}
		db.close();
		return lessons;
	}

	/**
	 * The boxed parameter type picks the overload: get(5) with an int literal boxes to Integer and
	 * lands here, searching success by lessonid, while get(5L) lands in get(Long) and searches
	 * lesson by _id.
	 */
	public Lesson get(Integer id) {

		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT * FROM success where lessonid = ?";
		String params[] = { id + "" };
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
				params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
		Lesson lesson = null;
		while (cursor.moveToNext()) {
			lesson = rowMapper(cursor);
		}
		cursor.close();
		db.close();
		return lesson;
	}
 
	 /**
	  * Uses the current user's id; getDownloads(int, int) below runs the same query with an
	  * explicit user id.
	  */
	 public Lesson getDownloads(int id) {
 
	 SQLiteDatabase db = this.helper.getReadableDatabase();
	 String sql = "SELECT * FROM downloads where lessonid = ? and userid=?";
	 String params[] = { id + "",UserSPF.getInstance().getUserId()+""};
	 Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
	 params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
	 Lesson lesson = null;
	 while (cursor.moveToNext()) {
	 lesson = rowMapper(cursor);
	 }
	 cursor.close();
	 db.close();
	 return lesson;
	 }

	public Lesson getDownloads(int id, int userId) {

		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT * FROM downloads where lessonid = ? and userid=?";
		String params[] = { id + "", userId + "" };
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
				params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
		Lesson lesson = null;
		while (cursor.moveToNext()) {
			lesson = rowMapper(cursor);
		}
		cursor.close();
		db.close();
		return lesson;
	}

	/**
	 * Looks up the lesson table by primary key, unlike get(Integer), which searches success by
	 * lessonid.
	 */
	public Lesson get(Long id) {

		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT * FROM lesson where _id = ?";
		String params[] = { id + "" };
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
				params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
		Lesson lesson = null;
		while (cursor.moveToNext()) {
			lesson = rowMapper(cursor);
		}
		cursor.close();
		db.close();
		return lesson;
	}

	/**
	 * Returns the filename of the success row with this _id, or null when no row matches.
	 */
	public String getFilePathName(Integer id) {

		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT filename FROM success where _id = ?";
		String params[] = { id + "" };
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
				params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
		String file_name = null;
		while (cursor.moveToNext()) {
			file_name = cursor.getString(cursor.getColumnIndex("filename"));
		}
		cursor.close();
		db.close();
		return file_name;
	}

	/**
	 * Reads downloaded_size as an int from the success row with this _id; a missing row gives 0.
	 */
	public int getFileSize(Integer id) {

		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT downloaded_size FROM success where _id = ?";
		String params[] = { id + "" };
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
				params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
		int download_size = 0;
		while (cursor.moveToNext()) {
			download_size = cursor.getInt(cursor
					.getColumnIndex("downloaded_size"));
		}
		cursor.close();
		db.close();
		return download_size;
	}

	/**
	 * Writes only filename and total_size into the success row whose _id equals lesson.get_id();
	 * status is not touched here. The id is concatenated into the where clause.
	 */
	public void updateStatus(Lesson lesson) {

		SQLiteDatabase db = this.helper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("filename", lesson.getfileName());
		values.put("total_size", lesson.gettotal_size());
		String where = " _id =  " + lesson.get_id();
		if (!(db instanceof SQLiteDatabase)) {
			db.update("success", values, where, null);
		} else {
			NBSSQLiteInstrumentation.update(db, "success", values, where, null);
		}
		db.close();
	}

	/**
	 * Sets the lesson table's downloadsize column, which is separate from the downloaded_size
	 * column that the row mappers read.
	 */
	public void updatesize(long id, int size) {

		SQLiteDatabase db = this.helper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("downloadsize", size);
		String where = " _id =  " + id;
		if (!(db instanceof SQLiteDatabase)) {
			db.update("lesson", values, where, null);
		} else {
			NBSSQLiteInstrumentation.update(db, "lesson", values, where, null);
		}
		db.close();
	}

	/**
	 * Copies the Lesson's encstat into the lesson row with the same _id; no other column changes.
	 */
	public void updateEenStatus(Lesson lesson) {

		SQLiteDatabase db = this.helper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("encstat", lesson.getEncstat());
		String where = " _id =  " + lesson.get_id();
		if (!(db instanceof SQLiteDatabase)) {
			db.update("lesson", values, where, null);
		} else {
			NBSSQLiteInstrumentation.update(db, "lesson", values, where, null);
		}
		db.close();
	}

	/**
	 * Deletes through the Success content URI, so the provider behind Downloads.Success handles
	 * the removal instead of the helper's database.
	 */
	public void delete(int id) {
		Uri uri = Downloads.Success.CONTENT_URI;
		resolver.delete(uri, "_id=" + id, null);
	}

	/**
	 * Turns a comma-separated list of lesson ids into their names, each followed by ">". For
	 * example "4,7" with names A and B gives "A>B>". Ids with no lesson row add nothing, and null
	 * or blank input returns "" without opening the database.
	 */
	public String getPath(String lesson_id) {
		String str = "";
		if (lesson_id == null || "".equals(lesson_id.trim())) {
			return str;
		}
		String[] ids = lesson_id.split(",");
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "";
		String params[] = null;

		Cursor cursor = null;
		for (String s : ids) {
			// Each id is bound as its own parameter, so text around the commas is passed through
			// unchanged.
			params = new String[] { s };
			sql = "SELECT  name  FROM lesson where _id=?";
			cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
					params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
			while (cursor.moveToNext()) {
				str = str + cursor.getString(cursor.getColumnIndex("name"))
						+ ">";
			}
		}
		cursor.close();
		db.close();
		return str;
	}

	/**
	 * Moves every lesson row with status 3 to status 1 and sets encstat to 1, across all users.
	 */
	public void cancelDownload() {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", 1);
		values.put("encstat", 1);
		if (!(db instanceof SQLiteDatabase)) {
			db.update("lesson", values, " status =3", null);
		} else {
			NBSSQLiteInstrumentation.update(db, "lesson", values, " status =3", null);
		}
		db.close();
	}

	/**
	 * Sets status to 1 for one lesson row only; encstat is left as it is, unlike the no-argument
	 * cancelDownload.
	 */
	public void cancelDownload(Long lessonId) {

		SQLiteDatabase db = this.helper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", 1);
		String where = " _id =  " + lessonId;
		if (!(db instanceof SQLiteDatabase)) {
			db.update("lesson", values, where, null);
		} else {
			NBSSQLiteInstrumentation.update(db, "lesson", values, where, null);
		}
		db.close();
	}

	/**
	 * Sets the lesson row's status to 0. The row itself is kept; only its status changes.
	 */
	public void deleteDownload(Long lessonId) {

		SQLiteDatabase db = this.helper.getReadableDatabase();
		ContentValues values = new ContentValues();
		values.put("status", 0);
		String where = " _id =  " + lessonId;
		if (!(db instanceof SQLiteDatabase)) {
			db.update("lesson", values, where, null);
		} else {
			NBSSQLiteInstrumentation.update(db, "lesson", values, where, null);
		}
		db.close();
	}

	/**
	 * Updates status on the success table, not lesson. Errors are swallowed, so a failed update is
	 * silent to the caller.
	 */
	public void changeStatus(Long lessonId, int status) {

		try {
			SQLiteDatabase db = this.helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("status", status);
			String where = " _id =  " + lessonId;
			if (!(db instanceof SQLiteDatabase)) {
				db.update("success", values, where, null);
			} else {
				NBSSQLiteInstrumentation.update(db, "success", values, where, null);
			}
			db.close();

		} catch (Exception e) {

		}
	}

	/**
	 * The table name is concatenated straight into the SQL, so tab must be a valid table name.
	 */
	public int getMaxId(String tab) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT max(_id) FROM  " + tab;
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
		int maxId = 0;
		while (cursor.moveToNext()) {
			maxId = cursor.getInt(0);
		}
		return maxId;
	}

	/**
	 * Every success row of the current user that belongs to the given course, in the order the
	 * database returns them.
	 */
	public List<Lesson> findMyCourseByCid(Integer id) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT * FROM  success where course_id = ?  and userid=?";
		String params[] = { id + "",
				UserSPF.getInstance().getUserId() + "" };
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
				params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
		List<Lesson> lessons = new ArrayList<Lesson>();
		while (cursor.moveToNext()) {
			lessons.add(rowMapper(cursor));
		}
		cursor.close();
		db.close();
		return lessons;
	}

	public void updateDemoTable(Document doc) {
		SQLiteDatabase db = this.helper.getWritableDatabase();
		db.beginTransaction();
		db.endTransaction();
		db.close();
	}

	/**
	 * Picks one execute row with status 2 from any user. Because of limit 1, the loop runs at most
	 * once.
	 */
	public Lesson findPendingLesson() {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT * FROM execute   where status =? limit 1";
		String params[] = { "2" };
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
				params) : NBSSQLiteInstrumentation.rawQuery(db, sql, params);
		Lesson lesson = null;
		while (cursor.moveToNext()) {
			lesson = rowMapper(cursor);
		}
		cursor.close();
		db.close();
		return lesson;
	}

	/**
	 * True when the current user has a course row with this _id; it uses the same count query as
	 * getMycourseByPackageId.
	 */
	public boolean getPackageByUserId(int mPackageId) {
		boolean isExist = false;
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT  count(_id)  FROM  course where _id=" + mPackageId
				+ " and userid=" + UserSPF.getInstance().getUserId();
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql,
				null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		if (count != 0) {
			isExist = true;
		}
		return isExist;
	}

	/**
	 * All success rows of the current user, newest _id first.
	 */
	public List<Lesson> getUserLesson() {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT * FROM  success where userid="
				+ UserSPF.getInstance().getUserId() + " order by _id desc  ";
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
		List<Lesson> lessons = new ArrayList<Lesson>();
		while (cursor.moveToNext()) {
			lessons.add(rowMapper(cursor));
		}
		cursor.close();
		db.close();
		return lessons;
	}

	/**
	 * Renames the stored filename of one success row; any exception is ignored.
	 */
	public void updateFileName(Integer _id, String fileName) {
		try {
			SQLiteDatabase db = this.helper.getReadableDatabase();
			ContentValues values = new ContentValues();
			values.put("filename", fileName);
			String where = " _id =  " + _id;
			if (!(db instanceof SQLiteDatabase)) {
				db.update("success", values, where, null);
			} else {
				NBSSQLiteInstrumentation.update(db, "success", values, where, null);
			}
			db.close();
		} catch (Exception e) {

		}
	}

	/**
	 * Refreshes one course row for the current user by deleting it and inserting a new one. The
	 * delete runs before the transaction begins, so it stays in effect even if the insert fails
	 * and the transaction ends unsuccessful.
	 */
	public void getCourse(CourseDetailBean cd) {
		SQLiteDatabase mDb = helper.getWritableDatabase();
		String sql = "DELETE FROM course WHERE userid="+UserSPF.getInstance().getUserId()+" and _id="
				+ cd.getId();
		if (!(mDb instanceof SQLiteDatabase)) {
			mDb.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL(mDb, sql);
		}
		try {
			ContentValues value = new ContentValues();
			mDb.beginTransaction();

			// The id goes through a string and Long.parseLong; a non-numeric id throws
			// NumberFormatException, which the catch below logs.
			value.put("_id", Long.parseLong(cd.getId() + ""));
			value.put("course_date", cd.getValidDate());
			value.put("packagename", cd.getName());
			value.put("downloadcount", cd.getLessonCount());
			value.put("imgpath", cd.getCourseImage());
			value.put("userid", UserSPF.getInstance().getUserId());
			// Boolean true is bound as 1, which is why getMyCourse, filtering on isLive = 0, skips
			// these rows.
			value.put("isLive", true);
			if (!(mDb instanceof SQLiteDatabase)) {
				mDb.insert("course", null, value);
			} else {
				NBSSQLiteInstrumentation.insert(mDb, "course", null, value);
			}
			// Only reached when the insert call did not throw; without it endTransaction in
			// finally rolls back the insert.
			mDb.setTransactionSuccessful();

		} catch (Exception e) {
			Log.v("main", e.getMessage());
			LJLog.e(e.getMessage());
		} finally {
			LJLog.e("更新数据结束...");
			mDb.endTransaction();
			mDb.close();
		}
	}

	/**
	 * Counts downloads rows for the current user and this lessonid; a lesson stored more than once
	 * yields a count above 1.
	 */
	public int getCountLesson(Integer lessonId) {
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT  count(lessonid)  FROM downloads where userid="
				+ UserSPF.getInstance().getUserId() + " and  lessonid="
				+ lessonId;
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
		int count = 0;
		while (cursor.moveToNext()) {
			count = cursor.getInt(0);
		}
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * Adds an execute row for a replay lesson and returns a Lesson with status 0 and the new row
	 * id. The companion value on the caller's replay room is remapped in place, 3 to 2 and 2 to 1.
	 * The else-if keeps a 3 from being remapped twice in one call, but calling again with the same
	 * bean remaps it again.
	 */
	public Lesson insertLesson_intoExecute(LessonDeatilBean lessonDetailBean,
			ModulesBean.LessonInfo lessonInfo) {

		ContentValues values = new ContentValues();
		Lesson lesson = new Lesson();
		Integer status = 0;
		lesson.setStatus(status);

		if (lessonDetailBean.getReplayRoom().getCompanion() == 3)
			lessonDetailBean.getReplayRoom().setCompanion(2);
		else if (lessonDetailBean.getReplayRoom().getCompanion() == 2)
			lessonDetailBean.getReplayRoom().setCompanion(1);
		lesson.setType(lessonDetailBean.getReplayRoom().getCompanion());
		lesson.setCourse_id(lessonInfo.getCourseId());
		lesson.setUserid(UserSPF.getInstance().getUserId());

		values.put("lessonid", lessonDetailBean.getId());
		values.put("course_id", lessonInfo.getCourseId());
		values.put("sort_order", status);
		values.put("download_url", lessonDetailBean.getReplayRoom().getParam()
				.getOfflinePackageUrl());
		values.put("lesson_name", lessonDetailBean.getName());
		values.put("lesson_type", lessonDetailBean.getReplayRoom()
				.getCompanion());
		values.put("userid", UserSPF.getInstance().getUserId());

		// After remapping, a companion of 1, which includes an original 2, stores liveid as vid
		// and derives the filename from the offline package URL. Any other value stores the vid
		// and leaves filename unset.
		if (lessonDetailBean.getReplayRoom().getCompanion() != 1) {
			values.put("vid", lessonDetailBean.getReplayRoom().getParam()
					.getVid());
			lesson.setVid(lessonDetailBean.getReplayRoom().getParam().getVid());
		} else {
			values.put("vid", lessonDetailBean.getReplayRoom().getParam()
					.getLiveid());
			lesson.setVid(lessonDetailBean.getReplayRoom().getParam()
					.getLiveid());
			String downloadUrl = lessonDetailBean.getReplayRoom().getParam()
					.getOfflinePackageUrl();
			// Keeps the text after the last "/": "a/b/pack.zip" gives "pack.zip". A URL with no
			// "/" makes lastIndexOf return -1, so the whole string is kept.
			String fileName = downloadUrl.substring(downloadUrl
					.lastIndexOf("/") + 1);
			lesson.setUrl(downloadUrl);
			lesson.setfileName(fileName);
			values.put("filename", fileName);
		}
		values.put("uid", lessonDetailBean.getReplayRoom().getParam().getUid());
		// The returned Uri must carry the new row id as its third path segment; a null Uri or a
		// non-numeric segment makes this throw, because nothing here catches it.
		Uri result = resolver.insert(Downloads.Execute.CONTENT_URI, values);
		lesson.set_id(Integer.parseInt((result).getPathSegments().get(2)));
		return lesson;

	}

	/**
	 * Adds an execute row from a RoomBean. Companion 30 is rewritten to 2 and 20 to 1 on the
	 * passed object. No download_url or filename is stored, so only vid and uid identify the
	 * media.
	 */
	public Lesson insertLesson_intoExecute(RoomBean lessonDetailBean,
			Integer courseId) {

		ContentValues values = new ContentValues();
		Lesson lesson = new Lesson();
		Integer status = 0;
		lesson.setStatus(status);

		if (lessonDetailBean.getCompanion() == 30)
			lessonDetailBean.setCompanion(2);
		else if (lessonDetailBean.getCompanion() == 20)
			lessonDetailBean.setCompanion(1);
		lesson.setType(lessonDetailBean.getCompanion());
		lesson.setCourse_id(courseId);
		lesson.setVid(lessonDetailBean.getParam().getVid());
		lesson.setUid(lessonDetailBean.getParam().getUid());
		lesson.setUserid(UserSPF.getInstance().getUserId());

		values.put("lessonid", lessonDetailBean.getID());
		values.put("course_id", courseId);
		values.put("sort_order", status);
		values.put("lesson_name", lessonDetailBean.getName());
		values.put("lesson_type", lessonDetailBean.getCompanion());
		values.put("userid", UserSPF.getInstance().getUserId());
		values.put("vid", lessonDetailBean.getParam().getVid());
		values.put("uid", lessonDetailBean.getParam().getUid());
		Uri result = resolver.insert(Downloads.Execute.CONTENT_URI, values);
		lesson.set_id(Integer.parseInt((result).getPathSegments().get(2)));
		return lesson;

	}

	/**
	 * Adds an execute row from a LessonBean, storing getEastVid as download_url. Lesson type 1
	 * takes vid and uid from the CC getters; every other type takes them from the Poly getters.
	 * The returned Lesson gets its id from the insert Uri's third path segment.
	 */
	public Lesson insertLesson_intoExecute(LessonBean lessonDetailBean) {

		ContentValues values = new ContentValues();
		Lesson lesson = new Lesson();
		Integer status = 0;
		lesson.setStatus(status);

		lesson.setType(lessonDetailBean.getLessonType());
		lesson.setCourse_id(lessonDetailBean.getPackageId());
		lesson.setUrl(lessonDetailBean.getEastVid());
		lesson.setUserid(UserSPF.getInstance().getUserId());

		values.put("lessonid", lessonDetailBean.getLessonId());
		values.put("course_id", lessonDetailBean.getPackageId());
		values.put("sort_order", status);
		values.put("download_url", lessonDetailBean.getEastVid());
		values.put("lesson_name", lessonDetailBean.getLessonName());
		values.put("lesson_type", lessonDetailBean.getLessonType());
		values.put("userid", UserSPF.getInstance().getUserId());

		if (lessonDetailBean.getLessonType() == 1) {
			values.put("vid", lessonDetailBean.getCCVid());
			values.put("uid", lessonDetailBean.getCCUid());
			lesson.setVid(lessonDetailBean.getCCVid());
			lesson.setUid(lessonDetailBean.getCCUid());
		} else {
			values.put("vid", lessonDetailBean.getPolyVid());
			values.put("uid", lessonDetailBean.getPolyUid());
			lesson.setVid(lessonDetailBean.getPolyVid());
			lesson.setUid(lessonDetailBean.getPolyUid());
		}
		Uri result = resolver.insert(Downloads.Execute.CONTENT_URI, values);
		lesson.set_id(Integer.parseInt((result).getPathSegments().get(2)));
		return lesson;

	}
	/**
	 * Same flow as the LessonBean overload, but the course id is converted with Integer.valueOf
	 * for the returned Lesson, while ContentValues receive the raw getPackageId value.
	 */
	public Lesson insertLesson_intoExecute(CourseDetailsLessonEntity lessonDetailBean) {

		ContentValues values = new ContentValues();
		Lesson lesson = new Lesson();
		Integer status = 0;
		lesson.setStatus(status);

		lesson.setType(lessonDetailBean.getLessonType());
		lesson.setCourse_id(Integer.valueOf(lessonDetailBean.getPackageId()));
		lesson.setUrl(lessonDetailBean.getEastId());
		lesson.setUserid(UserSPF.getInstance().getUserId());

		values.put("lessonid", lessonDetailBean.getLessonId());
		values.put("course_id", lessonDetailBean.getPackageId());
		values.put("sort_order", status);
		values.put("download_url", lessonDetailBean.getEastId());
		values.put("lesson_name", lessonDetailBean.getLessonName());
		values.put("lesson_type", lessonDetailBean.getLessonType());
		values.put("userid", UserSPF.getInstance().getUserId());

		// Type 1 uses the Cc ids; any other type uses the PlvV/PlvU ids for both the row and the
		// returned Lesson.
		if (lessonDetailBean.getLessonType() == 1) {
			values.put("vid", lessonDetailBean.getCcId());
			values.put("uid", lessonDetailBean.getCcUid());
			lesson.setVid(lessonDetailBean.getCcId());
			lesson.setUid(lessonDetailBean.getCcUid());
		} else {
			values.put("vid", lessonDetailBean.getPlvVId());
			values.put("uid", lessonDetailBean.getPlvUId());
			lesson.setVid(lessonDetailBean.getPlvVId());
			lesson.setUid(lessonDetailBean.getPlvUId());
		}
		Uri result = resolver.insert(Downloads.Execute.CONTENT_URI, values);
		lesson.set_id(Integer.parseInt((result).getPathSegments().get(2)));
		return lesson;

	}

	/**
	 * Finds the current user's course that contains a success row with this lessonid. Only the
	 * first row is mapped, which is the highest _id because of the ordering; no match gives null.
	 */
	public Course getSuccessCourseByLessonId(int _id) {
		Course course = null;
		SQLiteDatabase db = this.helper.getReadableDatabase();
		String sql = "SELECT  *  FROM  course where  _id in (select course_id from success where  lessonid="
				+ _id
				+ ") and userid="
				+ UserSPF.getInstance().getUserId()
				+ " order by _id desc";
		Cursor cursor = !(db instanceof SQLiteDatabase) ? db.rawQuery(sql, null) : NBSSQLiteInstrumentation.rawQuery(db, sql, null);
		if (cursor.moveToFirst()) {
			course = rowMapperCourse(cursor);
		}
		cursor.close();
		db.close();
		return course;
	}

	/**
	 * Same delete-then-insert refresh as the other getCourse overload, keyed by getPackageId. Here
	 * isLive comes from the bean, so whether getMyCourse lists the row depends on cd.isLive().
	 */
	public void getCourse(com.cyrevo.network_mvp.childmvp.model.CourseDetailBean cd) {
		SQLiteDatabase mDb = helper.getWritableDatabase();
		String sql = "DELETE FROM course WHERE userid="+UserSPF.getInstance().getUserId()+" and _id="
				+ cd.getPackageId();
		if (!(mDb instanceof SQLiteDatabase)) {
			mDb.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL(mDb, sql);
		}
		try {
			ContentValues value = new ContentValues();
			mDb.beginTransaction();

			value.put("_id", Long.parseLong(cd.getPackageId() + ""));
			value.put("course_date", cd.getServiceDate());
			value.put("packagename", cd.getPackageName());
			value.put("downloadcount", cd.getHits());
			value.put("imgpath", cd.getImagePath());
			value.put("userid", UserSPF.getInstance().getUserId());
			value.put("isLive", cd.isLive());
			if (!(mDb instanceof SQLiteDatabase)) {
				mDb.insert("course", null, value);
			} else {
				NBSSQLiteInstrumentation.insert(mDb, "course", null, value);
			}
			mDb.setTransactionSuccessful();

		} catch (Exception e) {
			Log.v("main", e.getMessage());
			LJLog.e(e.getMessage());
		} finally {
			mDb.endTransaction();
			mDb.close();
		}
	}
	/**
	 * Despite its name, this re-inserts the course after deleting it, storing isLive false (bound
	 * as 0), so the row is listed by getMyCourse.
	 */
	public void deleteCourse(CourseDetailsResponse cd) {
		SQLiteDatabase mDb = helper.getWritableDatabase();
		String sql = "DELETE FROM course WHERE userid="+UserSPF.getInstance().getUserId()+" and _id="
				+ cd.getPackageId();
		if (!(mDb instanceof SQLiteDatabase)) {
			mDb.execSQL(sql);
		} else {
			NBSSQLiteInstrumentation.execSQL(mDb, sql);
		}
		try {
			ContentValues value = new ContentValues();
			mDb.beginTransaction();

			// Long.valueOf on the package id; a value it cannot parse throws inside the try, so
			// the insert is skipped while the earlier delete remains.
			value.put("_id", Long.valueOf(cd.getPackageId()));
			value.put("course_date", cd.getServiceDate());
			value.put("packagename", cd.getPackageName());
			value.put("downloadcount", cd.getHits());
			value.put("imgpath", cd.getCover());
			value.put("userid", UserSPF.getInstance().getUserId());
			value.put("isLive", false);
			if (!(mDb instanceof SQLiteDatabase)) {
				mDb.insert("course", null, value);
			} else {
				NBSSQLiteInstrumentation.insert(mDb, "course", null, value);
			}
			mDb.setTransactionSuccessful();

		} catch (Exception e) {
			Log.v("main", e.getMessage());
			LJLog.e(e.getMessage());
		} finally {
			mDb.endTransaction();
			mDb.close();
		}
	}
}
