package com.miterix.scarfall.free.fps.tps.battle.royale.combat.survival.shooting.battleground.war.resources;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int app_icon = 0x7f06005d;

        public static final int anp_bell = 0x7f060056;
        public static final int anp_clock = 0x7f060057;
        public static final int anp_cloud = 0x7f060058;
        public static final int anp_event = 0x7f060059;
        public static final int anp_heart = 0x7f06005a;
        public static final int anp_message = 0x7f06005b;
        public static final int anp_star = 0x7f06005c;
    }

    public static final class raw {
        private raw() {}

        public static final int sound = 0x7f0c0000;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f100000;
    }
}
