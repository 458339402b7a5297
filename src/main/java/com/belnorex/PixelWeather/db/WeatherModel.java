/*
 * Holds one city's weather document as Gson parses it: the top-level object links the realtime
 * conditions, the daily list, air quality, alerts and the hourly list, and each nested class
 * mirrors one sub-object. Gson fills the private fields by name, so there are only getters, and
 * renaming a field stops that key from being read. Every class is Serializable, so a whole model
 * or a single day or alert can be put into a Bundle, as the pager adapters do.
 */
package com.belnorex.PixelWeather.db;

import java.io.Serializable;
import java.util.List;

/**
 * Gson bean of one city's weather document; field names are the document's keys. weather[0] is
 * yesterday, [1] today, 16 days in all; hourly_forecast holds 24 hours from the hour before now.
 * Each day and night list is code, text, temperature, wind direction, wind power, sunrise/sunset.
 */
public class WeatherModel implements Serializable {

    /**
     * Current conditions; ResultData copies img and temperature from here onto the saved city row.
     */
    private RealtimeBean realtime;

    /**
     * Read by position: the details pager shows entry i as page i, and ResultData reads entry 1 as
     * today, so a list with fewer than two entries makes that refresh report an error.
     */
    private List<WeatherBeanX> weather;

    private Pm25Bean pm25;

    /**
     * One alert page per entry; when the key is absent, Gson leaves this null.
     */
    private List<AlertBen> alert;

    private List<HourlyForecastBean> hourly_forecast;

    public RealtimeBean getRealtime() {
        return realtime;
    }

    public List<WeatherBeanX> getWeather() {
        return weather;
    }

    public Pm25Bean getPm25() {
        return pm25;
    }

    public List<AlertBen> getAlert() {
        return alert;
    }

    public List<HourlyForecastBean> getHourly_forecast() {
        return hourly_forecast;
    }

    public static class RealtimeBean implements Serializable {

        private String date;

        private String feelslike_c;

        /**
         * This nested weather object is separate from the top-level weather list, even though the
         * two share the key name.
         */
        private WeatherBean weather;

        private WindBean wind;

        public String getDate() {
            return date;
        }

        public String getFeelslike_c() {
            return feelslike_c;
        }

        public WeatherBean getWeather() {
            return weather;
        }

        public WindBean getWind() {
            return wind;
        }

        public static class WeatherBean implements Serializable {

            private String temperature;

            private String info;

            private String img;

            private String humidity;

            public String getTemperature() {
                return temperature;
            }

            public String getInfo() {
                return info;
            }

            public String getImg() {
                return img;
            }

            public String getHumidity() {
                return humidity;
            }
        }

        public static class WindBean implements Serializable {

            private String direct;

            private String power;

            public String getDirect() {
                return direct;
            }

            public String getPower() {
                return power;
            }
        }
    }

    public static class WeatherBeanX implements Serializable {

        private String date;

        /**
         * Kept as text and copied unchanged into CityManageSQL.api.
         */
        private String aqi;

        private InfoBeanX info;

        public String getDate() {
            return date;
        }

        public String getAqi() {
            return aqi;
        }

        public InfoBeanX getInfo() {
            return info;
        }

        public static class InfoBeanX implements Serializable {

            /**
             * Read by position: element 2 is the temperature, so a night value of 3 and a day
             * value of 12 become "3~12°" in the saved info.
             */
            private List<String> day;

            private List<String> night;

            public List<String> getDay() {
                return day;
            }

            public List<String> getNight() {
                return night;
            }
        }
    }

    public static class Pm25Bean implements Serializable {

        /**
         * Numeric here, unlike the daily AQI string; a missing key leaves it at 0.
         */
        private int aqi;

        private int pm25;

        private int pm10;

        private int no2;

        private int so2;

        private int o3;

        /**
         * The only fractional pollutant value, which is why it is a float rather than an int.
         */
        private float co;

        private long upDateTime;

        public int getAqi() {
            return aqi;
        }

        public int getPm25() {
            return pm25;
        }

        public int getPm10() {
            return pm10;
        }

        public int getNo2() {
            return no2;
        }

        public int getSo2() {
            return so2;
        }

        public int getO3() {
            return o3;
        }

        public float getCo() {
            return co;
        }

        public long getUpDateTime() {
            return upDateTime;
        }
    }

    public static class AlertBen implements Serializable {

        private String alarmTp1;

        /**
         * Used both in the alert's title text and to pick the title's background through
         * WeatherUtils.getWarning.
         */
        private String alarmTp2;

        private String content;

        private String pubTime;

        public String getAlarmTp1() {
            return alarmTp1;
        }

        public String getAlarmTp2() {
            return alarmTp2;
        }

        public String getContent() {
            return content;
        }

        public String getPubTime() {
            return pubTime;
        }
    }

    public static class HourlyForecastBean implements Serializable {

        /**
         * Each entry is one hour of the hourly list, and its values stay as the text the document
         * sends.
         */
        private String hour;

        private String temperature;

        private String wind_speed;

        public String getHour() {
            return hour;
        }

        public String getTemperature() {
            return temperature;
        }

        public String getWind_speed() {
            return wind_speed;
        }
    }
}
