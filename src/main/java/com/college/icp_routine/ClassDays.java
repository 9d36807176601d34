/*
 * Holds fourteen strings that are set once in the constructor and exposed only through getters.
 * With no setters, each instance cannot be changed after it is created. Besides d and clas, the
 * fields form three sets of m, t, ml and r, suffixed 1 to 3.
 */
package com.college.icp_routine;

public class ClassDays
  {
      private   String d;
      private   String clas;
      private   String m1;
      private   String t1;
      private   String ml1;
      private   String r1;


      private   String m2;
      private   String t2;
      private   String ml2;
      private   String r2;

        private   String m3;
        private   String ml3;
        private   String r3;
        private   String t3;

        /**
         * Argument order differs between sets: the first two take m, t, ml, r, but the third takes
         * m, ml, r, t, so callers must pass t3 last.
         */
        public ClassDays(String d, String clas, String m1, String t1, String ml1, String r1, String m2, String t2, String ml2, String r2, String m3, String ml3, String r3, String t3) {
            this.d = d;
            this.clas = clas;
            this.m1 = m1;
            this.t1 = t1;
            this.ml1 = ml1;
            this.r1 = r1;
            this.m2 = m2;
            this.t2 = t2;
            this.ml2 = ml2;
            this.r2 = r2;
            this.m3 = m3;
            this.ml3 = ml3;
            this.r3 = r3;
            this.t3 = t3;
        }


        public String getM3() {
            return m3;
        }

        public String getMl3() {
            return ml3;
        }

        public String getR3() {
            return r3;
        }

        public String getT3() {
            return t3;
        }

        public String getD() {
            return d;
        }

        public String getClas() {
            return clas;
        }

        public String getM1() {
            return m1;
        }

        public String getT1() {
            return t1;
        }

        public String getMl1() {
            return ml1;
        }

        public String getR1() {
            return r1;
        }

        public String getM2() {
            return m2;
        }

        public String getT2() {
            return t2;
        }

        public String getMl2() {
            return ml2;
        }

        public String getR2() {
            return r2;
        }
    }
