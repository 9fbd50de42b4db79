package M2

typealias j_2 = androidx.media3.datasource.DataSourceInputStream
