package app.sqlite

import androidx.sqlite.db.SupportSQLiteOpenHelper

typealias OpenHelper = SupportSQLiteOpenHelper

typealias OpenHelperConfig = SupportSQLiteOpenHelper.Configuration

typealias OpenHelperFactory = SupportSQLiteOpenHelper.Factory
