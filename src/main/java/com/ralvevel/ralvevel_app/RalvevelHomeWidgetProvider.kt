/*
 * Renders each home-screen widget instance from string values stored in shared preferences. For
 * every widget id the same RemoteViews content is built. The entry button opens the app, and the
 * plant name, weather icon, production and temperature texts are filled in. A light or dark
 * palette is applied, and either the main content or the logout layout is shown. Each RemoteViews
 * is then pushed with updateAppWidget. Every value is read with getString and an empty-string
 * default, so a missing key behaves as an empty string.
 */
package com.ralvevel.ralvevel_app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.widget.RemoteViews

import app.widget.WidgetIntents
import app.widget.WidgetProviderBase

class RalvevelHomeWidgetProvider : WidgetProviderBase() {
    override fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        widgetData: SharedPreferences
    ) {
        //可以有多个组件
        appWidgetIds.forEach { widgetId ->
            val views = RemoteViews(context.packageName, R.layout.ralvevel_home_widget).apply {

                // Open App on Widget Click
                val pendingIntent = WidgetIntents.openAppIntent(context)
                // Only btn_entry carries the click intent; taps elsewhere on the widget are not
                // wired here.
                setOnClickPendingIntent(R.id.btn_entry, pendingIntent)

                // 读取 plant_show_name 并设置到 tv_logname，为 null 时使用默认标题
                val plantShowName = widgetData.getString("plant_show_name", "")
                // The default title applies only when a null is stored; a missing key yields the
                // empty default, which shows blank text and sends the widget to the logout layout
                // below.
                val displayName = if (plantShowName == null) {
                    context.getString(R.string.widget_default_title)
                } else {
                    plantShowName
                }
                setTextViewText(R.id.tv_logname, displayName)

                // 按天气设置图片
                val weather_image_name = widgetData.getString("weather_image_name","")
                // Names outside these six, including the empty default, leave dayweather with
                // whatever image the layout itself declares.
                when (weather_image_name) {
                    "clear_day"->{
                        setImageViewResource(R.id.dayweather, R.drawable.weather_clear_day)
                    }
                    "clear_night"->{
                        setImageViewResource(R.id.dayweather, R.drawable.weather_clear_night)
                    }
                    "clouds_day"->{
                        setImageViewResource(R.id.dayweather, R.drawable.weather_clouds_day)
                    }
                    "clouds_night"->{
                        setImageViewResource(R.id.dayweather, R.drawable.weather_clouds_night)
                    }
                    "rain"->{
                        setImageViewResource(R.id.dayweather, R.drawable.weather_rain)
                    }
                    "snow"->{
                        setImageViewResource(R.id.dayweather, R.drawable.weather_snow)
                    }
                }

                // 获取 today_production
                val todayProduction = widgetData.getString("today_production", "")
                // As with the title, "--" only replaces a stored null; an empty value shows as
                // blank text and also triggers the logout layout.
                setTextViewText(R.id.tv_pv, if (todayProduction == null) "--" else todayProduction)
                // The hint labels come from string resources, so they follow the device locale
                // rather than the stored data.
                setTextViewText(R.id.tv_pv_hint, context.getString(R.string.widget_today_production))

                val temperature = widgetData.getString("temperature", "")
                setTextViewText(R.id.tv_temperature, if (temperature == null) "--" else temperature)
                setTextViewText(R.id.tv_temperature_hint, context.getString(R.string.widget_temperature))

                // 获取 month_production
                val monthProduction = widgetData.getString("month_production", "")
                // Month production goes into tv_sc; tv_month_production is only recolored below,
                // and its text is not set here.
                setTextViewText(R.id.tv_sc, if (monthProduction == null) "--" else monthProduction)

                //判断黑夜白天
                val isDarkMode = widgetData.getString("is_dark_mode", "")
                println("RalvevelHomeWidgetProvider: isDarkMode=$isDarkMode")
                // Only the exact string "false" picks the light palette; "true", an empty or
                // missing value, or any other text falls to the dark one. Both branches set the
                // same eight text colors and two images, so a change to one palette should be
                // mirrored in the other.
                if (isDarkMode == "false") {
                    // 使用白色背景图
                    setImageViewResource(R.id.wid_bgImageView, R.drawable.widget_bg_light)
                    // 设置 tv_logname 颜色为 #232D48
                    setTextColor(R.id.tv_logname, Color.parseColor("#232D48"))
                    // 设置 tv_temperature 颜色为 #232D48
                    setTextColor(R.id.tv_temperature, Color.parseColor("#232D48"))
                    // 设置 tv_pv 颜色为 #232D48
                    setTextColor(R.id.tv_pv, Color.parseColor("#232D48"))
                    // 设置 tv_sc 颜色为 #232D48
                    setTextColor(R.id.tv_sc, Color.parseColor("#232D48"))
                    // 设置 tv_pv_hint 颜色为 #5E6B88
                    setTextColor(R.id.tv_pv_hint, Color.parseColor("#5E6B88"))
                    // 设置 tv_temperature_hint 颜色为 #5E6B88
                    setTextColor(R.id.tv_temperature_hint, Color.parseColor("#5E6B88"))
                    // 设置 tv_month_production 颜色为 #232D48
                    setTextColor(R.id.tv_month_production, Color.parseColor("#232D48"))
                    // 设置 tv_keep_info 颜色为 #5E6B88
                    setTextColor(R.id.tv_keep_info, Color.parseColor("#5E6B88"))
                    // 设置 wid_logoImageView 图标
                    setImageViewResource(R.id.wid_logoImageView, R.drawable.widget_logo_light)
                } else {
                    // 使用黑色背景图
                    setImageViewResource(R.id.wid_bgImageView, R.drawable.widget_bg_dark)
                    // 设置 tv_logname 颜色为 白色
                    setTextColor(R.id.tv_logname, Color.parseColor("#FFFFFF"))
                    // 设置 tv_temperature 颜色为 白色
                    setTextColor(R.id.tv_temperature, Color.parseColor("#FFFFFF"))
                    // 设置 tv_pv 颜色为 白色
                    setTextColor(R.id.tv_pv, Color.parseColor("#FFFFFF"))
                    // 设置 tv_sc 颜色为 #FFFFFF
                    setTextColor(R.id.tv_sc, Color.parseColor("#FFFFFF"))
                    // 设置 tv_pv_hint 颜色为 #8A93A3
                    setTextColor(R.id.tv_pv_hint, Color.parseColor("#8A93A3"))
                    // 设置 tv_temperature_hint 颜色为 #8A93A3
                    setTextColor(R.id.tv_temperature_hint, Color.parseColor("#8A93A3"))
                    // 设置 tv_month_production 颜色为 白色
                    setTextColor(R.id.tv_month_production, Color.parseColor("#FFFFFF"))
                    // 设置 tv_keep_info 颜色为 #8A93A3
                    setTextColor(R.id.tv_keep_info, Color.parseColor("#8A93A3"))
                    // 设置 wid_logoImageView 图标
                    setImageViewResource(R.id.wid_logoImageView, R.drawable.widget_logo_dark)
                }
                
                // 判断退出登录条件：logname、pv、sc、is_logout
                val isLogout = widgetData.getString("is_logout", "")
                
                // These logs print the stored plant name and production values to stdout on every
                // update.
                println("RalvevelHomeWidgetProvider: isLogout=$isLogout")
                println("RalvevelHomeWidgetProvider: plantShowName=$plantShowName")
                println("RalvevelHomeWidgetProvider: todayProduction=$todayProduction")
                println("RalvevelHomeWidgetProvider: monthProduction=$monthProduction")
                
                // 如果 logname、pv、sc 为空字符串或者 is_logout 不为 "false"，显示 logout_layout
                if (plantShowName == ""
                    || todayProduction == ""
                    || monthProduction == ""
                    || isLogout != "false") {
                    // 显示退出登录布局
                    setViewVisibility(R.id.mainContent, android.view.View.GONE)
                    setViewVisibility(R.id.logout_layout, android.view.View.VISIBLE)
                } else {
                    // 显示主布局
                    setViewVisibility(R.id.mainContent, android.view.View.VISIBLE)
                    setViewVisibility(R.id.logout_layout, android.view.View.GONE)
                }
            }
            // 更新 AppWidget
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }
}
