/*
 * Reads and writes rows of a video table holding an id, a display order and a logo file id. The
 * two readers query the inherited database handle, build Video objects with a null fourth
 * argument, log and swallow errors, and close the cursor. The three batch writers each compile one
 * statement and rebind it for every video. When the inherited manageTransaction flag is set, each
 * writer wraps its whole batch in one transaction, marked successful only after every row runs.
 * Otherwise the writer relies on any transaction the caller holds and just closes the statement.
 */
package org.jw.jwlanguage.data.dao.publication.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jw.jwlanguage.data.dao.publication.VideoDAO;
import org.jw.jwlanguage.data.database.DatabaseUtil;
import org.jw.jwlanguage.data.database.publication.table.VideoTableAttribute;
import org.jw.jwlanguage.data.model.publication.Video;

import timber.log.Timber;

class DefaultVideoDAO extends AbstractPublicationDAO implements VideoDAO {
	public static VideoDAO getInstance() {
		return getInstance(null, true);
	}

	public static VideoDAO getInstance(SQLiteDatabase database, boolean useTransactions) {
		return new DefaultVideoDAO(database, useTransactions);
	}

	private DefaultVideoDAO(SQLiteDatabase database, boolean useTransactions) {
		super(database, useTransactions);
	}

	/**
	 * Only the order and logo id are selected, because the id comes from the argument.
	 */
	private static final String SELECT_VIDEO_BY_ID = "select " +
			VideoTableAttribute.COLUMN_VIDEO_ORDER.getAttributeValue() + ", " +
			VideoTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue() +
			" from " + VideoTableAttribute.TABLE.getAttributeValue() +
			" where " + VideoTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + " = ?";

	@Override
	public Video getVideo(String videoId) {
		Video result = null;
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(SELECT_VIDEO_BY_ID, new String[] { videoId });
			while (cursor.moveToNext()) {
				int videoOrder = cursor.getInt(0);
				String logoFileId = cursor.getString(1);
				result = new Video(videoId, videoOrder, logoFileId, null);
				break;
			}
		} catch (Exception e) {
			Timber.e(e);
		} finally {
			DatabaseUtil.closeCursor(cursor);
		}
		return result;
	}

	/**
	 * Sorted by video order, so the list comes back in display order.
	 */
	private static final String SELECT_ALL_VIDEOS = "select " +
			VideoTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + ", " +
			VideoTableAttribute.COLUMN_VIDEO_ORDER.getAttributeValue() + ", " +
			VideoTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue() +
			" from " + VideoTableAttribute.TABLE.getAttributeValue() +
			" order by " + VideoTableAttribute.COLUMN_VIDEO_ORDER.getAttributeValue();

	@Override
	public List<Video> getAllVideos() {
		List<Video> result = new ArrayList<Video>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(SELECT_ALL_VIDEOS, null);
			while (cursor.moveToNext()) {
				String videoId = cursor.getString(0);
				int videoOrder = cursor.getInt(1);
				String logoFileId = cursor.getString(2);
				result.add(new Video(videoId, videoOrder, logoFileId, null));
			}
		} catch (Exception e) {
			Timber.e(e);
		} finally {
			DatabaseUtil.closeCursor(cursor);
		}
		return result;
	}

	/**
	 * In SQLite, "replace into" acts as an upsert: a row that conflicts with an existing one on a
	 * unique key replaces it instead of failing.
	 */
	private static final String INSERT_VIDEO = "replace into " + VideoTableAttribute.TABLE.getAttributeValue()
			+ "(" +
			VideoTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + ", " +
			VideoTableAttribute.COLUMN_VIDEO_ORDER.getAttributeValue() + ", " +
			VideoTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue() +
			") values (?, ?, ?)";

	@Override
	public void insertVideos(List<Video> videos) {
		// A null or empty list does nothing, not even opening a transaction.
		if (videos != null && !videos.isEmpty()) {
			SQLiteStatement insertVideo = null;
			try {
				if (manageTransaction) {
					DatabaseUtil.beginTransaction(database);
				}

				insertVideo = database.compileStatement(INSERT_VIDEO);
				for (Video video : videos) {
					// Clearing the bindings on the reused statement keeps any value from the
					// previous video from carrying over.
					insertVideo.clearBindings();
					insertVideo.bindString(1, video.getVideoId());
					insertVideo.bindLong(2, video.getVideoOrder());
					// An empty or null logo id is stored as SQL NULL, so "" and null read back the
					// same way.
					if (StringUtils.isNotEmpty(video.getLogoFileId())) {
						insertVideo.bindString(3, video.getLogoFileId());
					} else {
						insertVideo.bindNull(3);
					}
					insertVideo.executeInsert();
				}

				if (manageTransaction) {
					// Reached only when every row ran without an exception. A failure jumps to the
					// catch block, leaving the transaction unmarked.
					database.setTransactionSuccessful();
				}
			} catch (Exception e) {
				Timber.e(e);
			} finally {
				// The statement is released here in both cases: through
				// DatabaseUtil.endTransaction when this DAO manages the transaction, or by closing
				// it directly otherwise.
				if (manageTransaction) {
					DatabaseUtil.endTransaction(insertVideo, database);
				} else if (insertVideo != null) {
					insertVideo.close();
				}
			}
		}
	}


	/**
	 * Parameters are order, logo id, then video id for the where clause, matching the binds below.
	 * A video whose id has no row updates nothing and raises no error.
	 */
	private static final String UPDATE_VIDEO = "update " + VideoTableAttribute.TABLE.getAttributeValue() + " set " +
			VideoTableAttribute.COLUMN_VIDEO_ORDER.getAttributeValue() + " = ?, " +
			VideoTableAttribute.COLUMN_LOGO_FILE_ID.getAttributeValue() + " = ? " +
			" where " + VideoTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + " = ?";

	@Override
	public void updateVideos(List<Video> videos) {
		if (videos != null && !videos.isEmpty()) {
			SQLiteStatement updateVideo = null;
			try {
				if (manageTransaction) {
					DatabaseUtil.beginTransaction(database);
				}

				updateVideo = database.compileStatement(UPDATE_VIDEO);
				for (Video video : videos) {
					updateVideo.clearBindings();
					updateVideo.bindLong(1, video.getVideoOrder());
					if (StringUtils.isNotEmpty(video.getLogoFileId())) {
						updateVideo.bindString(2, video.getLogoFileId());
					} else {
						updateVideo.bindNull(2);
					}
					updateVideo.bindString(3, video.getVideoId());
					updateVideo.executeUpdateDelete();
				}

				if (manageTransaction) {
					database.setTransactionSuccessful();
				}
			} catch (Exception e) {
				Timber.e(e);
			} finally {
				if (manageTransaction) {
					DatabaseUtil.endTransaction(updateVideo, database);
				} else if (updateVideo != null) {
					updateVideo.close();
				}
			}
		}
	}


	private static final String DELETE_BY_VIDEO_ID = "delete from " + VideoTableAttribute.TABLE.getAttributeValue() +
			" where " + VideoTableAttribute.COLUMN_VIDEO_ID.getAttributeValue() + " = ?";

	@Override
	public void deleteVideos(List<Video> videos) {
		if (videos != null && !videos.isEmpty()) {
			SQLiteStatement deleteVideo = null;
			try {
				if (manageTransaction) {
					DatabaseUtil.beginTransaction(database);
				}

				deleteVideo = database.compileStatement(DELETE_BY_VIDEO_ID);
				for (Video video : videos) {
					// Null entries are skipped here, so a list like [a, null, b] deletes a and b.
					if (video == null) {
						continue;
					}
					deleteVideo.clearBindings();
					deleteVideo.bindString(1, video.getVideoId());
					deleteVideo.executeUpdateDelete();
				}

				if (manageTransaction) {
					database.setTransactionSuccessful();
				}
			} catch (Exception e) {
				Timber.e(e);
			} finally {
				if (manageTransaction) {
					DatabaseUtil.endTransaction(deleteVideo, database);
				} else if (deleteVideo != null) {
					deleteVideo.close();
				}
			}
		}
	}
}
