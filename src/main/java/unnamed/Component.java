package unnamed;

import java.util.List;

public final class Component {

   public final String name;

   public final String copyright;

   public final LicenseType license;

   public final String website;

   public final List modulePrefixes;

   public Component(String name, String copyright, LicenseType license, String website, List modulePrefixes) {
      license.getClass();
      this.name = name;
      this.copyright = copyright;
      this.license = license;
      this.website = website;
      this.modulePrefixes = modulePrefixes;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Component)) {
         return false;
      } else {
         Component that = (Component)other;
         if (!this.name.equals(that.name)) {
            return false;
         } else if (!this.copyright.equals(that.copyright)) {
            return false;
         } else if (this.license != that.license) {
            return false;
         } else if (!this.website.equals(that.website)) {
            return false;
         } else {
            return this.modulePrefixes.equals(that.modulePrefixes);
         }
      }
   }

   @Override
   public final int hashCode() {
      // Combines the fields in the same order that equals compares them, name first and
      // modulePrefixes last, with a factor of 31 between steps.
      return this.modulePrefixes.hashCode() + HashUtils.mixHash(this.website, (this.license.hashCode() + HashUtils.mixHash(this.copyright, this.name.hashCode() * 31, 31)) * 31, 31);
   }

   @Override
   public final String toString() {
      String name = this.name;
      String copyright = this.copyright;
      LicenseType license = this.license;
      String website = this.website;
      List modulePrefixes = this.modulePrefixes;
      StringBuilder builder = new StringBuilder("Component(name=");
      builder.append(name);
      builder.append(", copyright=");
      builder.append(copyright);
      builder.append(", license=");
      builder.append(license);
      builder.append(", website=");
      builder.append(website);
      builder.append(", modulePrefixes=");
      builder.append(modulePrefixes);
      builder.append(")");
      return builder.toString();
   }
}
