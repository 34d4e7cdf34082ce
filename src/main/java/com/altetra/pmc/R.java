package com.altetra.pmc;

public final class R {
	public static final class drawable {
		public static final int ic_launcher=0x7f0200de;
	}
	public static final class id {
		public static final int row_1=0x7f0f01f0;
		public static final int row_2=0x7f0f01f1;
		public static final int row_3=0x7f0f01f2;
		public static final int button=0x7f0f0054;
	}
	public static final class layout {
		public static final int main=0x7f040074;
	}
	public static final class menu {
		public static final int main=0x7f100001;
	}
	public static final class string {
		public static final int app_name=0x7f0700f8;
		public static final int button=0x7f0700fc;
	}
}
